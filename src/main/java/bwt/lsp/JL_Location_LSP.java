/*
 * Stores and uses named spawn points. Each spawn lives under Worlds.Spawns in worlds.yml,
 * Worlds.Group.<group> lists spawn names per group, and Config.Ranks in the main config mirrors
 * the group names. Each method opens a fresh JL_Worlds_File, so it reads worlds.yml from disk, and
 * the methods that change data edit both configurations in memory and save both at their end.
 * setLocation_LSP adds spawns and groups, teleportPlayer_LSP picks a spawn for a player, and the
 * delete and reset methods remove entries from both files.
 */
package bwt.lsp;

import bwt.files.JL_Worlds_File;
import bwt.main.JLMain;
import bwt.messages.JL_output;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class JL_Location_LSP {
	
	private JLMain plugin;
	
	public JL_Location_LSP(JLMain plugin) {
		this.plugin = plugin;
	}
	
	
	
	JL_output send = new JL_output();
	
	/**
	 * Records the player's current position as spawn world_reference_name and adds that name to
	 * group, creating the group list and its Config.Ranks entry when absent. A name already in a
	 * list is not added twice, and an existing spawn of that name is overwritten after a warning.
	 * Example: setting hub in group vip twice leaves Worlds.Group.vip as [hub] and vip once in
	 * Config.Ranks.
	 */
	public void setLocation_LSP(Player player,String world_reference_name,String group){
		
		JL_Worlds_File worldFile = new JL_Worlds_File(plugin);
		FileConfiguration worlds_file = worldFile.getWorlds_YML();
		FileConfiguration config = plugin.getConfig();
		
		
		//If Group exist
		if (worlds_file.contains("Worlds.Group."+group)){
			
			List<String> world_group = worlds_file.getStringList("Worlds.Group."+group);
			
			
			
			if(!world_group.contains(world_reference_name)){
				
				world_group.add(world_reference_name);
				// The list is set back under its key so the addition reaches the configuration
				// that gets saved.
				worlds_file.set("Worlds.Group."+group, world_group);
				
			}
			
			
		}else{
			
			List<String> world_group = new ArrayList<String>();
			world_group.add(world_reference_name);
			worlds_file.set("Worlds.Group."+group, world_group);
			
			
		}

		//Warn
		if (worlds_file.contains("Worlds.Spawns."+world_reference_name+".X")){
			send.Error("A location with that name already exist, Overriding it!", player);
		}
		
		// Create rank group
		if(!config.contains("Config.Ranks")){
			
			List<String> ranks = new ArrayList<String>();
			ranks.add(group);
			config.set("Config.Ranks", ranks);
			
		}else{
			
			List<String> ranks = config.getStringList("Config.Ranks");
			
			if(!ranks.contains(group)){
				ranks.add(group);
				config.set("Config.Ranks", ranks);
			}
			

		}
		
		send.Done("A new location for spawn has been setted at: &bX: &e"+player.getLocation().getX()+" &bY: &e"+player.getLocation().getY()+" &bZ: &e"+player.getLocation().getZ()+"&a. In the world: &e"+player.getLocation().getWorld().getName()+"&a. With rotation: &bYaw: &e"+player.getLocation().getYaw()+" &bPitch: &e"+player.getLocation().getPitch()+"&a. With name: &e"+world_reference_name+"&a. In group: &e"+group+"&a." , player);
		// Each coordinate is its own key under Worlds.Spawns.<name>, and the world is kept by
		// name; the teleport methods rebuild a Location from these six keys.
		worlds_file.set("Worlds.Spawns."+world_reference_name+".X", player.getLocation().getX());
		worlds_file.set("Worlds.Spawns."+world_reference_name+".Y", player.getLocation().getY());
		worlds_file.set("Worlds.Spawns."+world_reference_name+".Z", player.getLocation().getZ());
		worlds_file.set("Worlds.Spawns."+world_reference_name+".Yaw", player.getLocation().getYaw());
		worlds_file.set("Worlds.Spawns."+world_reference_name+".Pitch", player.getLocation().getPitch());
		worlds_file.set("Worlds.Spawns."+world_reference_name+".World", player.getLocation().getWorld().getName());
		
		// Nothing reaches disk until these two saves: worlds.yml holds the spawn and group, the
		// main config the rank list.
		worldFile.saveWorld_YML();
		plugin.saveConfig();
	}
	
	/**
	 * Sends a player to a random spawn of their Vault primary group when worlds.yml has a list for
	 * that group, otherwise to the spawn named by Config.Default_Spawn. When no default spawn can
	 * be used, only players with spawn.set, spawn.all or operator status get a message; others
	 * stay where they are.
	 */
	public void teleportPlayer_LSP(Player player){
		JL_Worlds_File worldFile = new JL_Worlds_File(plugin);
		FileConfiguration world_file = worldFile.getWorlds_YML();
		FileConfiguration config = plugin.getConfig();
		Permission perm = plugin.getPermission();
		
		String default_spawn = config.getString("Config.Default_Spawn");
		
		if (world_file.contains("Worlds.Spawns")){
			
			// Without a Vault permission provider perm is null, and everyone goes to the default spawn.
			if(perm != null && world_file.contains("Worlds.Group."+perm.getPrimaryGroup(player))){
				
				List<String> worlds = world_file.getStringList("Worlds.Group."+perm.getPrimaryGroup(player));
			
				
				// Math.random() lies in [0,1), so for a group of 3 spawns the product lies in
				// [0,3) and the cast truncates it to index 0, 1 or 2, each equally likely.
				String random_spawn = worlds.get((int)(Math.random() * worlds.size()));
				
				
				// Yaw and Pitch come back from the YAML as doubles and are narrowed to float for
				// the Location constructor.
				Location location = new Location(plugin.getServer().getWorld(world_file.getString("Worlds.Spawns."+random_spawn+".World")), world_file.getDouble("Worlds.Spawns."+random_spawn+".X"), world_file.getDouble("Worlds.Spawns."+random_spawn+".Y"), world_file.getDouble("Worlds.Spawns."+random_spawn+".Z"), (float)world_file.getDouble("Worlds.Spawns."+random_spawn+".Yaw"),(float) world_file.getDouble("Worlds.Spawns."+random_spawn+".Pitch"));
				player.teleport(location);
	
				
			}else{
				
				
				// An IllegalArgumentException while building or teleporting to the default
				// location is treated as the default spawn being unset.
				try{
					
					
					Location location = new Location(plugin.getServer().getWorld(world_file.getString("Worlds.Spawns."+default_spawn+".World")), world_file.getDouble("Worlds.Spawns."+default_spawn+".X"), world_file.getDouble("Worlds.Spawns."+default_spawn+".Y"), world_file.getDouble("Worlds.Spawns."+default_spawn+".Z"), (float)world_file.getDouble("Worlds.Spawns."+default_spawn+".Yaw"),(float) world_file.getDouble("Worlds.Spawns."+default_spawn+".Pitch"));
					player.teleport(location);
					
				}catch(IllegalArgumentException e){
					
					if (player.hasPermission("spawn.set") || player.isOp() || player.hasPermission("spawn.all")){
						send.Error("There is not a default spawn for players, set it with /spawn set", player);
					}
					
				}
				
			}
		}else{
			
			// Reached when worlds.yml has no Worlds.Spawns section at all, as right after
			// reset_LSP.
			if (player.hasPermission("spawn.set") || player.isOp() || player.hasPermission("spawn.all")){
				send.Error("There is not a default spawn for players, set it with /spawn set", player);
			}
			
		}
			
	}
	
	/**
	 * Removes a whole group: every spawn named in its list is cleared from Worlds.Spawns, the
	 * group leaves Config.Ranks and its list is removed. medio picks where the result is reported,
	 * console or player; for any other value nothing is reported. Both files are saved even when
	 * the group was missing.
	 */
	public void deleteList_LSP(String group,Player player,String medio){
		
		JL_Worlds_File worldFile = new JL_Worlds_File(plugin);
		FileConfiguration world_file = worldFile.getWorlds_YML();
		FileConfiguration config = plugin.getConfig();
		
		if(world_file.contains("Worlds.Group."+group)){
		
			List<String> array_group_spawn = world_file.getStringList("Worlds.Group."+group);
			List<String> ranks = config.getStringList("Config.Ranks");
			String deleteEach;
			
			for(int i=0;i<array_group_spawn.size();i++){
				deleteEach = array_group_spawn.get(i);
				
				// Setting a path to null removes that section, taking all six keys of the spawn
				// with it.
				world_file.set("Worlds.Spawns."+deleteEach,null);
			
		}
			
			ranks.remove(group);
			config.set("Config.Ranks", ranks);
			
			world_file.set("Worlds.Group."+group,null);
		 
			if ( medio == "console" ){
				System.out.println("[JoinLobby]: Spawn group has been deleted!");
			}else if( medio == "player"){
				send.Done("Spawn group has been deleted!", player);
			}
		}else{
			
			if ( medio == "console" ){
				System.out.println("[JoinLobby]: That spawn group does not exist.");
			}else if( medio == "player"){
				send.Error("That spawn group does not exist." , player);
			}
		}
		worldFile.saveWorld_YML();
		plugin.saveConfig();
			
		
	}
	
	/**
	 * Deletes one spawn and removes its name from every group in Config.Ranks that lists it.
	 */
	public void singleDelete_LSP(String world_reference_name,Player player,String medio){
		
		JL_Worlds_File worldFile = new JL_Worlds_File(plugin);
		FileConfiguration world_file = worldFile.getWorlds_YML();
		FileConfiguration config = plugin.getConfig();
		
		if(world_file.contains("Worlds.Spawns." + world_reference_name)){
			
			if (medio == "console"){
				System.out.println("Spawn "+world_reference_name+" has been deleted");
			}else if( medio == "player"){
				send.Done("Spawn "+world_reference_name+" has been deleted", player);
			}
			
			world_file.set("Worlds.Spawns."+world_reference_name, null);
			
			List<String> ranks = config.getStringList("Config.Ranks");
			
			// Example: ranks [a, b] where a lists only this spawn. At i=0 a is emptied and
			// removed, so ranks becomes [b]. i drops to -1, and the loop increment brings it back
			// to 0, so b is checked.
			for(int i=0;i<ranks.size();i++){
				List<String> groupList = world_file.getStringList("Worlds.Group."+ranks.get(i));
				if (groupList.contains(world_reference_name)){
					groupList.remove(world_reference_name);
					world_file.set("Worlds.Group."+ranks.get(i), groupList);
					
					// A group left empty is removed from both files, so teleportPlayer_LSP never
					// draws from an empty list. The index steps back so that the rank moved into
					// its place is searched too.
					if (groupList.isEmpty()){
						world_file.set("Worlds.Group."+ranks.get(i), null);
						ranks.remove(ranks.get(i));
						
						config.set("Config.Ranks", ranks);
						i--;
					}
				}
			}
			
		}else{
			
			if ( medio == "console" ){
				System.out.println("[JoinLobby]: That spawn does not exist.");
			}else if( medio == "player"){
				send.Error("That spawn does not exist." , player);
			}
			
		}
		worldFile.saveWorld_YML();
		plugin.saveConfig();
		
	}
	
	/**
	 * Clears every group and spawn from worlds.yml and the rank list from the config, and points
	 * Config.Default_Spawn at a fixed name that no spawn has until one is set under it. Afterwards
	 * teleportPlayer_LSP takes its no-spawns branch.
	 */
	public void reset_LSP(Player player,String medio){
		
		JL_Worlds_File file = new JL_Worlds_File(plugin);
		
		FileConfiguration config = plugin.getConfig();
		FileConfiguration world_file = file.getWorlds_YML();
		
		
		config.set("Config.Ranks", null);
		config.set("Config.Default_Spawn", "User_world");
		
		
		world_file.set("Worlds.Group", null);
		world_file.set("Worlds.Spawns", null);
		
		plugin.saveConfig();
		file.saveWorld_YML();
		
		if(medio == "console"){
			System.out.println("[JoinLobby]: All spawns has been deleted, File has been reseted");
		}else if(medio == "player"){
			send.Done("All spawns has been deleted", player);
		}
		
	}
	
	/**
	 * Teleports a player to one named spawn, ignoring groups and permissions. The check covers the
	 * spawn's section, not each of its keys, and nothing is saved.
	 */
	public void rawTeleport_LSP(Player player,String world_reference_name){
		
		JL_Worlds_File file = new JL_Worlds_File(plugin);
		
		
		FileConfiguration world_file = file.getWorlds_YML();
		
		if(world_file.contains("Worlds.Spawns."+world_reference_name)){
			
			Location location = new Location(plugin.getServer().getWorld(world_file.getString("Worlds.Spawns."+world_reference_name +".World")),world_file.getDouble("Worlds.Spawns."+ world_reference_name + ".X"),world_file.getDouble("Worlds.Spawns." + world_reference_name + ".Y"),world_file.getDouble("Worlds.Spawns." + world_reference_name + ".Z"),(float)world_file.getDouble("Worlds.Spawns." + world_reference_name +".Yaw"), (float)world_file.getDouble("Worlds.Spawns." + world_reference_name +".Pitch"));
			player.teleport(location);
			send.Done("You have been teleported!", player);
			
		}else{
			send.Error("That spawn does not exist.", player);
		}
	}

}
