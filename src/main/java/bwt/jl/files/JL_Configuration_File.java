/*
 * Keeps configuration.yml from the plugin's data folder in memory as a YAML configuration.
 * Register builds the file path, copies the bundled default out when the file is absent, and loads
 * it; the getter hands that object to callers; reload and save read it again or write it back.
 * Register must run first, because the other methods use the file and configuration fields it
 * sets. Load and save errors are only printed, never thrown.
 */
package bwt.jl.files;

import bwt.jl.main.JLMain;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JL_Configuration_File {
	
	private JLMain plugin;
	private File configFile;
	private FileConfiguration configFileConfiguration;
	
	public JL_Configuration_File(JLMain plugin) {
		
		this.plugin = plugin;
		
	}
	
	//Get configuration file
	public FileConfiguration configFileGet() {
		
		// Stays null until configFileRegister has run.
		return configFileConfiguration;
		
	}
	
	//Register configuration file
	public void configFileRegister() {
		
		configFile = new File(plugin.getDataFolder(), "configuration.yml");
 
	    if(!configFile.exists()) {
	    	
	    	(configFile.getParentFile()).mkdirs();
	    	
	    	// The false flag tells saveResource not to overwrite, so an edited file already on
	    	// disk is never replaced by the bundled copy.
	    	plugin.saveResource("configuration.yml", false);
	    	
	    }
 
	    configFileConfiguration = new YamlConfiguration();
	    
	    try {
	    	
	    configFileConfiguration.load(configFile);
	    
	    } catch (IOException | InvalidConfigurationException e) {
	    	
	    	e.printStackTrace();
	    	
	    }
		
	}
	
	//Customize reload from JL_Configuration_File class
	public void configFileReload() {
		
		try {
			
		configFileConfiguration.load(configFile);
		
		} catch (IOException | InvalidConfigurationException e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	//Customize save from JL_Configuration_File class
	public void configFileSave() {
		
		try {
			
			configFileConfiguration.save(configFile);
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		}
		
	}

}
