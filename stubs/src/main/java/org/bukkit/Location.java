// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {
    final Server.World world;
    final int x, z;
    int y;

    public Location(Server.World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public Server.World getWorld() { return world; }

    public int getY() { return y; }

    public void setY(int y) { this.y = y; }

    /**
     * Equality here ignores the world, unlike Bukkit, where locations in different worlds differ.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Location && toString().equals(o.toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return x + " " + y + " " + z; }
}
