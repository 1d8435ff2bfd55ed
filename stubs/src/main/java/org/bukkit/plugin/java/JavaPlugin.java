// Stand-in for the Minecraft server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;

	public void initialize(Server server, File dataFolder) { // done by the server before onEnable
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	public void onEnable() {}
	public void onDisable() {}

	/**
	 * Rereads the file on every call, unlike Bukkit, which caches it until reloadConfig.
	 */
	public FileConfiguration getConfig() { // the data folder's config.yml, or the jar's when that is missing
		File file = new File(dataFolder, "config.yml");
		FileConfiguration config = new FileConfiguration();
		try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
			config.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	public void saveDefaultConfig() { // copies the jar's config.yml to the data folder when none is there yet
		File file = new File(dataFolder, "config.yml");
		try {
			if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
