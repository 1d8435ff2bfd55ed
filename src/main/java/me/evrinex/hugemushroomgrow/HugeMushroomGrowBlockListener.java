package me.evrinex.hugemushroomgrow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.logging.Logger;

import net.minecraft.server.WorldGenHugeMushroom;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.world.StructureGrowEvent;

/**
 * Tracks mushrooms placed against the chosen material. Every 10 seconds each one gets a random
 * chance to be replaced by a huge mushroom.
 */
public class HugeMushroomGrowBlockListener implements Listener{

	private Logger logger = null; //Logger
	/**
	 * Keys are int[] {x, y, z}, compared by identity, so an entry can only be removed with the
	 * same array instance that was put in. The value is the world name.
	 */
	private Map<int[], String> mushroomsPlanted = new HashMap<int[], String>(); //Map used to store the mushrooms planted in
	private Iterator iterator = null; //Used to iterate through the storage Map
	private int probability = 15; //Probability: the amount of values generated, 0 returns true
	private int materialId = Material.MOSSY_COBBLESTONE.getId();
	
	public HugeMushroomGrowBlockListener(final HugeMushroomGrow plugin, Logger logger, String path, boolean firstTime, int materialID, int Probability){
		this.logger = logger; //store the logger
		// This becomes the bound for nextInt, so the chance per pass is 1 in (Probability-1). For
		// example, 16 gives 1 in 15 every 10 seconds. Probability must be at least 2, since
		// nextInt rejects a bound below 1.
		this.probability = Probability-1; //store the probability (the bound for the random value, 0 returns true)
		this.materialId = materialID; //Get the material ID of the material to plant the huge mushrooms on
		// On first run the data file was just created empty, so an empty map is written before the
		// load below reads it.
		if(firstTime){ //If the plugin gets activated for the first time, it needs to create the save/data file
			FileIO.SaveMushrooms(path, mushroomsPlanted); //Save the mushrooms in the file
		}
		mushroomsPlanted.putAll(FileIO.LoadMushrooms(path));//Load the coordinates of the mushrooms into the map
		// The event handler and the task below both run on the main thread, so the map is never
		// touched concurrently. The task starts after 60 ticks and repeats every 200, which is 3 s
		// and 10 s at 20 ticks per second.
		plugin.getServer().getPluginManager().registerEvents(this, plugin); //Registers all the events for this listener
		
		//Schedules a Task on the main thread to be executed every 10 seconds, with an initial delay of 3 seconds
		plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable(){
			@Override
			public void run() {//gets called every X time
				if(!getMushroomsPlanted().isEmpty()){ //if there are mushrooms in the list
					iterator = getMushroomsPlanted().entrySet().iterator(); //create an iterator for the list
					Map<int[], String> mushroomsReady = new HashMap<int[], String>(); //new temporal map, for the mushrooms that are ready to grow
					while(iterator.hasNext()){ //while there are mushrooms in the list
						Map.Entry<int[], String> pairs = (Map.Entry<int[], String>)iterator.next(); //Get the mushroomcoordinates and the worldname of the "pair"
						Location mushroom = new Location(null, pairs.getKey()[0], pairs.getKey()[1], pairs.getKey()[2]); //Create a "blank" location object as Pointer to the mushroom
						World bukkitWorld = plugin.getServer().getWorld(pairs.getValue()); //Get the world that contains the mushroom
						// This also drops mushrooms that were placed against the side of the
						// material, because only the block underneath is checked.
						if(!(bukkitWorld.getBlockTypeIdAt(mushroom) == Material.RED_MUSHROOM.getId() || bukkitWorld.getBlockTypeIdAt(mushroom) == Material.BROWN_MUSHROOM.getId()) || bukkitWorld.getBlockTypeIdAt(mushroom.clone().add(0, -1, 0))!=materialId){ //If the mushroom is broken or the mossy cobble has been destroyed
							// Removal is deferred until after the loop, so the map is not changed
							// behind the running iterator.
							mushroomsReady.put(pairs.getKey(), pairs.getValue()); //Store the mushroom in the new list, to be removed from the original one
						} else {
							if(new Random().nextInt(probability)==0){ //if the mushroom has a change to grow
								int id = bukkitWorld.getBlockTypeIdAt(mushroom); //get the type of mushroom at the location
								// The id read here is passed in so that grow can restore the same
								// mushroom type if it fails.
								if(grow(((CraftWorld)bukkitWorld).getHandle(), mushroom, new Random(), id)){ //if the mushroom has been grown succesfully
									mushroomsReady.put(pairs.getKey(), pairs.getValue()); //Store the mushroom in the new list, to be removed from the original one	
									logger.info("[HugeMushroomGrow] Huge Mushroom grown!");
								} //If it did not succeed, it's because it could not grow on that location, or the growth was cancelled by another plugin. Both cases it would fail next time as well. Thus we won't ever try to grown this specific mushroom again
								// The entry is removed whenever the roll hits, whether or not
								// growth succeeded. A grown entry is also in mushroomsReady, and
								// its later removal then finds nothing.
								iterator.remove(); //Remove the current pair from the original map
							}
						}
					}
					iterator = mushroomsReady.entrySet().iterator(); //create an iterator for this new list, containing the mushrooms that are "ready"
					while(iterator.hasNext()){ //while there are mushrooms in this new temporal list
						Map.Entry<int[], String> pairs = (Map.Entry<int[], String>)iterator.next(); //Get the mushroom coordinates and the worldname of the "pair"
						getMushroomsPlanted().remove(pairs.getKey()); //remove the pair from the original list
						iterator.remove(); //remove the same thing from the current list
					}
					mushroomsReady.clear(); //this destroys the current list
					mushroomsReady = null; //this removes the reference of the list
					iterator = null; //same goes here
					return;
				}
			}
		}, 60, 200);//run on the main thread, after 3 seconds
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void onBlockPlace(BlockPlaceEvent event){
		if(event.getBlock().getType()==Material.RED_MUSHROOM||event.getBlock().getType()==Material.BROWN_MUSHROOM){//if a mushroom has been placed
			// getBlockAgainst is the clicked block, which need not be the one underneath.
			if(event.getBlockAgainst().getTypeId()==materialId){ //on the selected material
				logger.info("[HugeMushroomGrow] Mushroom planted!");//Inform user
				// A new array is made per placement, so replanting at the same coordinates adds a
				// separate key.
				int[] coordinates = {event.getBlock().getLocation().getBlockX(), event.getBlock().getLocation().getBlockY(), event.getBlock().getLocation().getBlockZ()};//creates a new array containing the mushroom coordinates
				getMushroomsPlanted().put(coordinates, event.getBlock().getWorld().getName()); //Store it in the map
			}
		}
	}
	
	
	
	
	
	
	
	private boolean grow(net.minecraft.server.World world, Location loc, Random random, int id){ //loc = Location of where the mushroom is at, id = type of mushroom it is
		int x = loc.getBlockX();//get the x from the location
		int y = loc.getBlockY();//get the y from the location
		int z = loc.getBlockZ();//get the z from the location
		// The data is read before the block is cleared, because it is needed to put the small
		// mushroom back on failure.
		int data = world.getData(x, y, z); //get the data from the mushroom at the location, because we'll need to put it back if the "grow" attempt fails
		world.setRawTypeId(x, y, z, Material.AIR.getId()); //(silently) destroy the small mushroom, to create space for the big one. We don't want a drop and also don't want another plugin to possible mess up the "grow" method
		world.setTypeId(x, y-1, z, Material.DIRT.getId()); //set the mossy cobble to dirt (better compatible with growing huge mushroom)
		boolean grown = false; //keeps track of the grown try's success
		StructureGrowEvent event = null;
		Location location = new Location(world.getWorld(), x, y, z);//Cuz it's necessary for the StructureGrowEvent
		WorldGenHugeMushroom worldgenhugemushroom = null;
		if(id == Material.BROWN_MUSHROOM.getId()){
			event = new StructureGrowEvent(location, TreeType.BROWN_MUSHROOM, true, null, new ArrayList<BlockState>());//Value true, because previous we destroyed a small mushroom, thus a Huge Brown One is now appropriate
			worldgenhugemushroom = new WorldGenHugeMushroom(0); //Create the WorldGenHugeMushroom for a Huge Brown Mushroom
		} else if(id == Material.RED_MUSHROOM.getId()){
			event = new StructureGrowEvent(location, TreeType.RED_MUSHROOM, true, null, new ArrayList<BlockState>());
			worldgenhugemushroom = new WorldGenHugeMushroom(1); //Create the WorldGenHugeMushroom for a Huge Red Mushroom
		}
		if(worldgenhugemushroom!=null && event!=null){
			grown = worldgenhugemushroom.grow(world, random, x, y, z, event, null, world.getWorld()); //Try to grow the mushroom!
		}
		// The material is restored under the stem whether or not growth succeeded.
		world.setTypeId(x, y-1, z, materialId); //put the material back on it's old spot (mossy cobble); the mushroom has grown (succesfully) or it didn't
		// event is null only when id is neither mushroom type. grown is then false, so the check
		// short-circuits before reading it.
		if(grown && !event.isCancelled()){
			return true; //Return the fact that we have succeeded with the request to grow the mushroom
		}
		// Reached on failure or cancellation; the original type and data are restored.
		world.setRawTypeIdAndData(x, y, z, id, data); //Because it failed the huge mushroom went poof, but we'd just like it be small again
		return false;
	}

	public Map<int[], String> getMushroomsPlanted() {
		return mushroomsPlanted; //returns the list of registered growing mushrooms
	}
	
}
