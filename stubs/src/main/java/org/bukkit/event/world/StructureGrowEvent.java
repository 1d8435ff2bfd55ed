// Stand-in for the Minecraft server.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.TreeType;
import org.bukkit.block.BlockState;

public class StructureGrowEvent {
	/**
	 * All arguments are discarded.
	 */
	public StructureGrowEvent(Location location, TreeType species, boolean bonemeal, Object player, List<BlockState> blocks) {}

	public boolean isCancelled() { return false; } // the stand-in never fires it, so nothing cancels it
}
