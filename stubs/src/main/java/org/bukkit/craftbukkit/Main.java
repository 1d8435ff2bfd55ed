// Stand-in for the Minecraft server.
package org.bukkit.craftbukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
	/**
	 * The arguments are plug-in jar paths, and the console commands are set, place, get, wait and
	 * stop, unlike CraftBukkit's Main, which takes server options.
	 */
	public static void main(String[] jars) throws Exception {
		Server server = new Server();
		List<JavaPlugin> plugins = new ArrayList<>();
		new File("plugins").mkdir();
		for (String jar : jars) { // loads each plug-in jar through its plugin.yml
			ClassLoader loader = new URLClassLoader(new URL[] { new File(jar).toURI().toURL() });
			FileConfiguration description = new FileConfiguration();
			description.load(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).newInstance();
			plugin.initialize(server, new File("plugins", description.getProperty("name")));
			plugin.onEnable();
			plugins.add(plugin);
		}
		Scanner console = new Scanner(System.in);
		for (String line; console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop");) {
			String[] word = line.split(" +");
			try {
				if (word[0].equals("wait")) {
					server.tick(Long.parseLong(word[1]));
					continue;
				}
				CraftWorld world = server.getWorld(word[1]);
				int x = Integer.parseInt(word[2]), y = Integer.parseInt(word[3]), z = Integer.parseInt(word[4]);
				Block block = new Block(new Location(world, x, y, z));
				if (word[0].equals("get")) {
					System.out.println(block.getType());
					continue;
				}
				if (word[0].matches("set|place")) {
					world.getHandle().setTypeId(x, y, z, Material.valueOf(word[5]).getId());
					if (word[0].equals("place")) server.callEvent(new BlockPlaceEvent(block, new Block(new Location(world, x, y - 1, z))));
					continue;
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) { // a bad number or name
			}
			System.out.println("usage: set|place WORLD X Y Z MATERIAL, get WORLD X Y Z, wait TICKS, stop");
		}
		for (JavaPlugin plugin : plugins) plugin.onDisable();
	}
}
