// Stand-in for the Minecraft server.
package org.bukkit.configuration.file;

import java.util.Properties;

/**
 * Properties, not YAML.
 */
public class FileConfiguration extends Properties {
	public int getInt(String key) { return Integer.parseInt(getProperty(key, "0").trim()); }
}
