// Stand-in for the Minecraft server.
package org.bukkit;

public enum Material {
	/**
	 * Only eight of Bukkit's materials exist here.
	 */
	AIR(0), STONE(1), DIRT(3), BROWN_MUSHROOM(39), RED_MUSHROOM(40), MOSSY_COBBLESTONE(48), HUGE_MUSHROOM_1(99), HUGE_MUSHROOM_2(100);

	private final int id;

	Material(int id) { this.id = id; }

	public int getId() { return id; }

	public static Material getMaterial(int id) {
		for (Material material : values()) if (material.id == id) return material;
		return null;
	}
}
