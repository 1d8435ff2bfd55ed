package me.evrinex.hugemushroomgrow;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class FileIO {
	
	public static void SaveMushrooms(String path, Map<int[], String> mushrooms){ //writes the mushrooms (coordinates and worldname) to the file at path
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path)); //open the .bin file
			out.writeObject(mushrooms); //write the whole map
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A missing or unreadable file only prints a stack trace and gives an empty map, never null.
	 */
	@SuppressWarnings("unchecked")
	public static Map<int[], String> LoadMushrooms(String path){ //reads back the mushrooms SaveMushrooms wrote
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(path)); //open the .bin file
			// The cast is unchecked, so a file holding another map type fails only when its
			// entries are used.
			Map<int[], String> mushrooms = (Map<int[], String>)in.readObject(); //read the whole map
			in.close();
			return mushrooms;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new HashMap<int[], String>(); //nothing could be read, start with no mushrooms
	}
}
