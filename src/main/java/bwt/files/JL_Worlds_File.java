package bwt.files;

import bwt.main.JLMain;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Owns worlds.yml in the plugin data folder, with the bundled copy as defaults.
 */
public class JL_Worlds_File {
	
	private JLMain plugin;
	
	public JL_Worlds_File(JLMain plugin) {
		this.plugin = plugin;
	}
	
	
	 // Data for custom worlds file
	private FileConfiguration world_FC = null;
	private File worldFile = null;

	public FileConfiguration getWorlds_YML() {
		if(world_FC == null) {
			reloadWorld_YML();
		}
		
		return world_FC;
	}
	
	// Reload Worlds.Yml
	public void reloadWorld_YML() {
		// The file path is set only on first load; later reloads reuse it.
		if(world_FC == null) {
			worldFile = new File(plugin.getDataFolder(), "worlds.yml");
		}
		world_FC = YamlConfiguration.loadConfiguration(worldFile);
		
		// Keys missing from the disk file fall back to the bundled worlds.yml; the reader is
		// closed once they are read.
		try (Reader defConfigStream = new InputStreamReader(plugin.getResource("worlds.yml"), "UTF8")) {
			if(defConfigStream != null) {
			 YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			 world_FC.setDefaults(defConfig);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	// Save Worlds.Yml
	public void saveWorld_YML(){
		 try{
			 world_FC.save(worldFile);
		 } catch (IOException e){
			 e.printStackTrace();
		 }
	}
	
	
	// Register worlds.yml 
	public void registerWorld_YML(){
		// Bundled defaults are written out only when no worlds.yml exists yet, so existing spawns
		// are kept.
		worldFile = new File(plugin.getDataFolder(), "worlds.yml");
		if(!worldFile.exists()){
			this.getWorlds_YML().options().copyDefaults(true);
			this.saveWorld_YML();
		}
	}


}
