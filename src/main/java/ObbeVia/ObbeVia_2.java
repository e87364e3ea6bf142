/*
 * A Bukkit plugin that records where the base of a tree was removed, either by a player breaking
 * it or by fire, and passes those spots to the regeneration command. Both listeners run the same
 * ground-and-trunk test and, on a match, store the block's location in a shared map that the
 * command later drains. onEnable must register the listeners and bind the command before either
 * path can run.
 */
package ObbeVia;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ObbeVia_2 extends JavaPlugin implements Listener {
    /**
     * Keyed by block location, so a second hit at the same spot overwrites the entry instead of
     * adding a duplicate; ForestGenerate reads this map and clears it.
     */
    public HashMap<Location,TreeType> TreesToRevive = new HashMap<Location,TreeType>();   
       
    @Override
    public void onEnable() {
      getServer().getPluginManager().registerEvents(this, this);
      getCommand("foregen").setExecutor(new ForestGenerate(this));
      getServer().getLogger().severe("ObbeVia enabled!");
    }

    @Override
    public void onDisable() {
      getServer().getLogger().severe("ObbeVia disabled!");
    }
          
    
    // Block ids: 17 = log, 3 = dirt, 0 = air. A log standing on dirt with log or air
    // in the two blocks above it is treated as the base of a tree.
    @EventHandler(priority = EventPriority.MONITOR,ignoreCancelled=true)      
    public void OnBlockBreak(BlockBreakEvent e) {
        if (e.getBlock().getTypeId() != 17) return;
        Location chLoc = e.getBlock().getLocation(); 
        // The probes are relative to the broken block: for a log at y=64, the checks read y=63 for
        // dirt, then y=65 and y=66 for log or air.
        chLoc.setY(e.getBlock().getY()-1);
        if (e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 3)     return;        
           chLoc.setY(chLoc.getY()+2);
        if ((e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 17)&&(e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 0))     return;                     
           chLoc.setY(chLoc.getY()+1);
        if ((e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 17)&&(e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 0))     return;                     
        getServer().getLogger().severe("Tree cuted at "+e.getBlock().getX()+" "+e.getBlock().getY()+ " "+e.getBlock().getZ());
        // Only the broken log's own position is stored, not any trunk block above it.
        TreesToRevive.put(e.getBlock().getLocation(), TreeType.TREE);        
    }  
    
    /**
     * MONITOR runs last and ignoreCancelled skips cancelled burns, so only burns that go through
     * are recorded.
     */
    @EventHandler(priority = EventPriority.MONITOR,ignoreCancelled=true)
    public void OnBlockBurn(BlockBurnEvent e) {
        if (e.getBlock().getTypeId() != 17) return;
        Location chLoc = e.getBlock().getLocation(); 
        // Same test as the break handler, so a burning log counts only when it is the base of a
        // trunk.
        chLoc.setY(e.getBlock().getY()-1);
        if (e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 3)     return;        
           chLoc.setY(chLoc.getY()+2);                    
        if ((e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 17)&&(e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 0))     return;        
           chLoc.setY(chLoc.getY()+1);                    
        if ((e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 17)&&(e.getBlock().getWorld().getBlockAt(chLoc).getTypeId() != 0))     return;        
        getServer().getLogger().severe("Tree Burned at "+e.getBlock().getX()+" "+e.getBlock().getY()+ " "+e.getBlock().getZ());
        TreesToRevive.put(e.getBlock().getLocation(), TreeType.TREE);        
    }
    
}
