// Stand-in for the Minecraft server.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Lacks Bukkit's player, item and cancellation.
 */
public class BlockPlaceEvent {
	private final Block block, against;

	public BlockPlaceEvent(Block block, Block against) {
		this.block = block;
		this.against = against;
	}

	public Block getBlock() { return block; }
	public Block getBlockAgainst() { return against; }
}
