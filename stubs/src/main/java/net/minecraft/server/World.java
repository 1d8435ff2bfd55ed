// Stand-in for the Minecraft server.
package net.minecraft.server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.CraftWorld;

public class World {
	private final Map<List<Integer>, int[]> blocks = new HashMap<>(); // {id, data} by {x, y, z}
	private final CraftWorld world;

	public World(CraftWorld world) { this.world = world; }

	public CraftWorld getWorld() { return world; }
	public int getTypeId(int x, int y, int z) { return block(x, y, z)[0]; }
	public int getData(int x, int y, int z) { return block(x, y, z)[1]; }

	/**
	 * Blocks that were never set read as id 0 and data 0; no terrain is generated, unlike a real
	 * server's world.
	 */
	private int[] block(int x, int y, int z) { return blocks.getOrDefault(Arrays.asList(x, y, z), new int[2]); }

	public boolean setRawTypeIdAndData(int x, int y, int z, int id, int data) {
		blocks.put(Arrays.asList(x, y, z), new int[] { id, data });
		return true;
	}

	public boolean setRawTypeId(int x, int y, int z, int id) { return setRawTypeIdAndData(x, y, z, id, 0); }
	public boolean setTypeId(int x, int y, int z, int id) { return setRawTypeId(x, y, z, id); } // the stand-in has no block physics to notify
}
