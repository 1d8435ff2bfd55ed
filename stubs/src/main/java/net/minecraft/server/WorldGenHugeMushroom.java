// Stand-in for the Minecraft server.
package net.minecraft.server;

import java.util.Arrays;
import java.util.Random;

import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.event.world.StructureGrowEvent;

public class WorldGenHugeMushroom {
	private final int type; // 0 brown, 1 red

	public WorldGenHugeMushroom(int type) { this.type = type; }

	public boolean grow(World world, Random random, int x, int y, int z, StructureGrowEvent event, Object itemstack, CraftWorld bukkitWorld) {
		int height = 4 + random.nextInt(3);
		if (!Arrays.asList(2, 3, 110).contains(world.getTypeId(x, y - 1, z))) return false; // grass, dirt or mycelium below
		for (int i = 0; i < height; i++) if (world.getTypeId(x, y + i, z) != 0) return false; // no room
		// Builds only a 4 to 6 block column with no cap, unlike the real generator.
		for (int i = 0; i < height; i++) world.setTypeId(x, y + i, z, 99 + type);
		return true;
	}
}
