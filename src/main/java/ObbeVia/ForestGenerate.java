/*
 * Handles the regeneration command by going through every location saved in the plugin's shared
 * map, growing a tree at each one, and then emptying the map so the same spots are not regrown on
 * the next run.
 */
package ObbeVia;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

class ForestGenerate implements CommandExecutor {    
    private final ObbeVia_2 plugin;
   
    public ForestGenerate(ObbeVia_2 plugin) { this.plugin = plugin;}
    
    
    @Override    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {        
        // Returning false when the sender lacks the permission makes Bukkit reply with the
        // command's usage message instead of running anything.
        if (!sender.hasPermission("obbevia.regen")) {            return false;       }
         Location newLoc;
         Iterator<Map.Entry<Location,TreeType>> it = plugin.TreesToRevive.entrySet().iterator();
         while(it.hasNext()) {
             Map.Entry<Location, TreeType> entry = it.next();
             newLoc = entry.getKey();
             // The stored TreeType value is never read, so every spot gets TreeType.TREE.
             TreeType Type = TreeType.TREE;
             plugin.getServer().getWorld(newLoc.getWorld().getName()).generateTree(newLoc, Type);
             plugin.getServer().getWorld(newLoc.getWorld().getName()).generateTree(newLoc, Type);
             plugin.getServer().getWorld(newLoc.getWorld().getName()).generateTree(newLoc, Type);
        }
        // The map is cleared only after the loop ends, so the iterator is not disturbed, and every
        // entry is dropped whether or not a tree actually grew.
        plugin.TreesToRevive.clear();

        return true;
    }
}
