// Stand-in for a Minecraft server: loads the plugin that plugin.yml names and drives it from a console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final World world = new World();

    public Server getPluginManager() { return this; }

    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public Logger getLogger() { return Logger.getLogger("Minecraft"); }

    /**
     * Any name gives the single world, unlike Bukkit, which gives null for an unknown world name.
     */
    public World getWorld(String name) { return world; }

    public Command getPluginCommand(String name) { return commands.get(name); }

    public JavaPlugin enable() throws Exception {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = this;
        plugin.onEnable();
        return plugin;
    }

    // Priorities and cancelling are not modelled: nothing here cancels.
    void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
        }
    }

    public boolean run(CommandSender sender, String line) throws Exception {
        String[] w = line.trim().split(" +");
        Command command = commands.get(w[0]);
        if (command != null) {
            // Words after the command name are dropped, and the executor always gets an empty
            // array, unlike Bukkit, which passes them as arguments.
            if (command.executor.onCommand(sender, command, w[0], new String[0])) return true;
            System.out.println("Usage: /" + w[0]);
            return false;
        }
        Location loc = new Location(world, Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
        if (w[0].equals("break")) callEvent(new BlockBreakEvent(world.getBlockAt(loc)));
        else if (w[0].equals("burn")) callEvent(new BlockBurnEvent(world.getBlockAt(loc)));
        else if (!w[0].equals("set")) throw new IllegalArgumentException(line);
        world.blocks.put(loc, w[0].equals("set") ? Integer.parseInt(w[4]) : 0);
        return true;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.enable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try { server.run(Arrays.asList(args)::contains, in.nextLine()); } catch (Exception e) { System.out.println(e); }
        }
        plugin.onDisable();
    }

    public static class World {
        final Map<Location, Integer> blocks = new HashMap<>();

        public String getName() { return "world"; }

        public Block getBlockAt(Location loc) { return new Block(loc); }

        /**
         * The tree type is ignored, and only id 17 is placed at loc, whereas Bukkit grows a full
         * tree of that type.
         */
        public boolean generateTree(Location loc, TreeType type) {
            Block block = getBlockAt(loc);
            if (block.getTypeId() != 0) return false;
            blocks.put(block.getLocation(), 17);
            System.out.println("Tree grown at " + loc);
            return true;
        }
    }

    public static class Block extends Location {
        Block(Location loc) { super(loc.world, loc.x, loc.y, loc.z); }

        public int getX() { return x; }

        public int getZ() { return z; }

        public int getTypeId() { return world.blocks.getOrDefault(this, 0); }

        public Location getLocation() { return new Location(world, x, y, z); }
    }
}
