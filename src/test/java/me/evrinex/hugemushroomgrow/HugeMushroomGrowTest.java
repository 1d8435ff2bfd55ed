/*
 * Runs the plug-in on the stub server and checks which planted mushrooms it records, which ones it
 * grows into huge mushrooms and what it saves. Each test starts the plug-in through start, builds
 * ground and mushrooms with set and place, and lets the scheduled checks run with server.tick. It
 * then reads blocks back with at, and reads the saved records with recorded, which disables the
 * plug-in so that data.bin gets written.
 */
package me.evrinex.hugemushroomgrow;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HugeMushroomGrowTest {
	/**
	 * Each test gets a fresh folder, so no config.yml or data.bin carries over from another test.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Server server;
	private CraftWorld world;

	private HugeMushroomGrow start(String config) throws Exception { //starts the plug-in on a new server, writing config.yml first when it's given
		// A new server gives an empty world, which is why the restart test sets its blocks again
		// after its second start.
		server = new Server();
		world = server.getWorld("world");
		File folder = new File(plugins.getRoot(), "HugeMushroomGrow");
		folder.mkdir();
		if (config != null) Files.write(new File(folder, "config.yml").toPath(), config.getBytes());
		HugeMushroomGrow plugin = new HugeMushroomGrow();
		plugin.initialize(server, folder);
		plugin.onEnable();
		return plugin;
	}

	private void set(int x, int y, Material material) {
		world.getHandle().setTypeId(x, y, 0, material.getId());
	}

	private void place(int x, Material on, Material material) throws Exception { //a player places material at y 65 against the block on
		set(x, 64, on);
		set(x, 65, material);
		server.callEvent(new BlockPlaceEvent(new Block(new Location(world, x, 65, 0)), new Block(new Location(world, x, 64, 0))));
	}

	private Material at(int x, int y) {
		return new Block(new Location(world, x, y, 0)).getType();
	}

	private Map<int[], String> recorded(HugeMushroomGrow plugin) {
		plugin.onDisable();
		return FileIO.LoadMushrooms(new File(plugin.getDataFolder(), "data.bin").getPath());
	}

	@Test
	public void firstStartRecordsMushroomsPlantedOnTheMaterial() throws Exception {
		HugeMushroomGrow plugin = start(null);
		assertTrue(new File(plugin.getDataFolder(), "config.yml").exists());
		// With no config.yml written, these are the defaults; 48 is MOSSY_COBBLESTONE's id in
		// Material.
		assertEquals(48, plugin.getConfig().getInt("materialID"));
		assertEquals(15, plugin.getConfig().getInt("probability"));
		place(0, MOSSY_COBBLESTONE, RED_MUSHROOM);
		place(2, MOSSY_COBBLESTONE, BROWN_MUSHROOM);
		place(4, STONE, RED_MUSHROOM);
		place(6, MOSSY_COBBLESTONE, STONE);
		Set<String> mushrooms = new HashSet<String>();
		// int[] keys compare by identity, so each entry is turned into text such as "[0, 65,
		// 0]world" before comparing.
		for (Map.Entry<int[], String> mushroom : recorded(plugin).entrySet()) mushrooms.add(Arrays.toString(mushroom.getKey()) + mushroom.getValue());
		assertEquals(new HashSet<String>(Arrays.asList("[0, 65, 0]world", "[2, 65, 0]world")), mushrooms);
	}

	@Test
	public void firstCheckGrowsMushroomsWithRoomAndForgetsAll() throws Exception {
		HugeMushroomGrow plugin = start("materialID: 48\nprobability: 2");
		place(0, MOSSY_COBBLESTONE, RED_MUSHROOM);
		place(2, MOSSY_COBBLESTONE, RED_MUSHROOM);
		set(2, 67, STONE); //no room above
		place(4, MOSSY_COBBLESTONE, RED_MUSHROOM);
		set(4, 65, AIR); //broken
		// 60 ticks is three seconds at 20 ticks a second.
		server.tick(60);
		assertEquals(HUGE_MUSHROOM_2, at(0, 65));
		assertEquals(MOSSY_COBBLESTONE, at(0, 64));
		// Stone at y 67 lies inside the column of at least 4 blocks above y 64 that the generator
		// needs, so this mushroom stays small.
		assertEquals(RED_MUSHROOM, at(2, 65));
		assertEquals(MOSSY_COBBLESTONE, at(2, 64));
		assertEquals(AIR, at(4, 65));
		// Grown, blocked and broken mushrooms are all dropped after the check.
		assertTrue(recorded(plugin).isEmpty());
	}

	@Test
	public void savedMushroomsGrowAfterRestart() throws Exception {
		// A missing file loads as an empty map after a stack trace is printed.
		assertTrue(FileIO.LoadMushrooms(new File(plugins.getRoot(), "none.bin").getPath()).isEmpty());
		HugeMushroomGrow plugin = start("materialID: 48\nprobability: 2");
		place(0, MOSSY_COBBLESTONE, BROWN_MUSHROOM);
		plugin.onDisable();
		// The data folder is the same, so the data.bin and config.yml from the first run are
		// reused.
		start(null);
		set(0, 64, MOSSY_COBBLESTONE);
		set(0, 65, BROWN_MUSHROOM);
		server.tick(60);
		assertEquals(HUGE_MUSHROOM_1, at(0, 65));
	}
}
