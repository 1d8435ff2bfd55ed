// Stand-in for the Minecraft server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * A class here; Bukkit's Block is an interface.
 */
public class Block {
	private final Location location;

	public Block(Location location) { this.location = location; }

	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public int getTypeId() { return getWorld().getBlockTypeIdAt(location); }
	public Material getType() { return Material.getMaterial(getTypeId()); }
}
