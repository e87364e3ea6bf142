// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.Server.Block;

public class BlockBurnEvent {
    private final Block block;

    public BlockBurnEvent(Block block) { this.block = block; }

    public Block getBlock() { return block; }
}
