// Stand-in for the Minecraft server.
package org.bukkit;

public interface World {
	String getName();
	int getBlockTypeIdAt(Location location);
}
