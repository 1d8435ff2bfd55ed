package me.evrinex.hugemushroomgrow;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The listener and data path set up in onEnable are used again by onDisable to
 * write the planted mushrooms back.
 */
public class HugeMushroomGrow extends JavaPlugin{
	private Logger logger = Logger.getLogger("Minecraft");//logger
	private HugeMushroomGrowBlockListener listener;//listener
	private String path;//variable to store the path
	
	
	
	@Override
	public void onDisable() { //called when the plugin is disabled
		FileIO.SaveMushrooms(path, listener.getMushroomsPlanted());//save the mushrooms planted
		logger.info("[HugeMushroomGrow] HugeMushroomGrow plugin has been disabled"); //Inform the user
	}

	@Override
	public void onEnable() { //called when the plugin is enabled
		boolean firstTime = false; //variable to keep track wheter the data file exists (used by the BlockListener)
		logger.info("[HugeMushroomGrow] HugeMushroomGrow plugin version 0.3 has been enabled!"); //Inform user
		try {
			path = getDataFolder().getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!(new File(path).exists())) { //If the folder does not exist yet
			new File(path).mkdir(); //create the folder
		}
		// The folder has to exist before data.bin can be created inside it.
		path+="/data.bin";
		if (!(new File(path).exists())) { //If the data file does not exist yet
			try {
				new File(path).createNewFile(); //create the .bin file, trough which the Mushrooms get saved
				// firstTime is true only when this call actually created the file. It gates both
				// the default config copy and the listener's initial empty save.
				firstTime = true; //.bin didn't exist, must be first time the plugin is used
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(firstTime){
			this.saveDefaultConfig();//if it's the first time the plugin is getting used, save the config file containing some default values
		}
		
		// materialID and probability come from config.yml. The listener turns probability into a
		// random bound.
		listener = new HugeMushroomGrowBlockListener(this, logger, path, firstTime, getConfig().getInt("materialID"), getConfig().getInt("probability"));//Create a new HugeMushroomGrowBlockListener
	}
	
}
