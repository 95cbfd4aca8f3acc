/*
 * Keeps inventory.yml from the plugin's data folder in memory as a YAML configuration. Register
 * builds the file path, copies the bundled default out when the file is absent, and loads it; the
 * getter hands that object to callers; reload and save read it again or write it back. Register
 * must run first, because reload and save use the fields it sets. Load and save errors are only
 * printed.
 */
package bwt.jl.files;

import bwt.jl.main.JLMain;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JL_Inventory_File {
	
	private JLMain plugin;
	
	private File inventoryFile;
	private FileConfiguration inventoryFileConfiguration;
	
	public JL_Inventory_File(JLMain plugin) {
		
		this.plugin = plugin;
		
	}
	
	//Get Inventory file
	public FileConfiguration inventoryFileGet() {
		
		// Stays null until inventoryFileRegister has run.
		return inventoryFileConfiguration;
		
	}
	
	//Register Inventory file
	public void inventoryFileRegister() {
		
		inventoryFile = new File(plugin.getDataFolder(), "inventory.yml");
		
		if(!inventoryFile.exists()) {
			
			(inventoryFile.getParentFile()).mkdirs();
			
			plugin.saveResource("inventory.yml", false);
			
		}
		
		inventoryFileConfiguration = new YamlConfiguration();
		
		try {
			
			inventoryFileConfiguration.load(inventoryFile);
			
		} catch (IOException | InvalidConfigurationException e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	//Customize reload from JL_Inventory_File
	public void inventoryFileReload() {
		
		try {
			
		inventoryFileConfiguration.load(inventoryFile);
		
		} catch (IOException | InvalidConfigurationException e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	//Customize save from JL_Inventory_File
	public void inventoryFileSave() {
		
		try {
			
			inventoryFileConfiguration.save(inventoryFile);
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		}
		
	}

}
