// Stand-in for the Minecraft server.
package org.bukkit.craftbukkit;

import org.bukkit.Location;
import org.bukkit.World;

public class CraftWorld implements World {
	private final String name;
	private final net.minecraft.server.World handle = new net.minecraft.server.World(this);

	/**
	 * Takes only a name, unlike CraftBukkit's constructor.
	 */
	public CraftWorld(String name) { this.name = name; }

	public net.minecraft.server.World getHandle() { return handle; }
	public String getName() { return name; }
	public int getBlockTypeIdAt(Location location) { return handle.getTypeId(location.getBlockX(), location.getBlockY(), location.getBlockZ()); }
}
