// Stand-in for the Minecraft server.
package org.bukkit.block;

public interface BlockState {}
