// Stand-in for the Minecraft server.
package org.bukkit;

public enum TreeType { BROWN_MUSHROOM, RED_MUSHROOM }
