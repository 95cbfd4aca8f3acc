/*
 * Keeps spawns.yml from the plugin's data folder in memory as a YAML configuration. Register
 * builds the file path, copies the bundled default out when the file is absent, and loads it; the
 * getter returns that object; reload and save read it again or write it back. Register must run
 * first, because reload and save use the fields it sets. Load and save errors are only printed.
 */
package bwt.jl.files;

import bwt.jl.main.JLMain;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JL_Spawns_File {
	
	private JLMain plugin;
	
	private File spawnFile;
	private FileConfiguration spawnFileConfiguration;
	
	public JL_Spawns_File(JLMain plugin) {
		
		this.plugin = plugin;
		
	}
	
	//Get Spawns file
	public FileConfiguration spawnsFileGet() {
		
		// Stays null until spawnsFileRegister has run.
		return spawnFileConfiguration;
		
	}
	
	//Register Spawns file
	public void spawnsFileRegister() {
		
		spawnFile = new File(plugin.getDataFolder(), "spawns.yml");
		
		if(!spawnFile.exists()) {
			
			(spawnFile.getParentFile()).mkdirs();
			
			plugin.saveResource("spawns.yml", false);
			
		}
		
		spawnFileConfiguration = new YamlConfiguration();
		
		try {
			
			spawnFileConfiguration.load(spawnFile);
			
		} catch (IOException | InvalidConfigurationException e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	//Customize reload from JL_Spawns_File
	public void spawnsFileReload() {
		
		try {
			
		spawnFileConfiguration.load(spawnFile);
		
		} catch (IOException | InvalidConfigurationException e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	//Customize save from JL_Spawns_File
	public void spawnsFileSave() {
		
		try {
			
			spawnFileConfiguration.save(spawnFile);
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		}
		
	}

}
