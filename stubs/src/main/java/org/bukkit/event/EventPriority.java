// Stand-in for the Minecraft server.
package org.bukkit.event;

/**
 * Only LOW here.
 */
public enum EventPriority { LOW }
