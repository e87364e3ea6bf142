// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.Server.Block;

public class BlockBreakEvent {
    private final Block block;

    public BlockBreakEvent(Block block) { this.block = block; }

    public Block getBlock() { return block; }
}
