package bwt.jl.lsp;

import bwt.jl.main.JLMain;
import bwt.jl.messages.JL_output;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Keeps spawn points in the spawns file and mirrors each spawn group into Configuration.Ranks in
 * the config file; every public method except the teleports ends by saving both files.
 */
public class JL_Location_LSP {

  private JLMain plugin;
	
    public JL_Location_LSP(JLMain plugin) {
		this.plugin = plugin;
	}

    JL_output send = new JL_output();
	
	/**
	 * Links the name to the group without duplicating it, registers the group as a rank, then
	 * stores the player's current position under Spawns.Spawns.<name>, replacing any spawn of the
	 * same name.
	 */
	public void setLocation_LSP(Player player, String world_reference_name, String group) {
		
		
		//Checks if exist the group Spawns.Group.<Group>
		//If exist gets the list
		if(plugin.getSpawns_YML().contains("Spawns.Group." + group)) {
			//Getting the getStringlist from spawn.yml
			List<String> spawn_group = plugin.getSpawns_YML().getStringList("Spawns.Group." + group);
			//Checking if we already have that world reference set to that group
			
			if(spawn_group.contains(world_reference_name)) {
				
			} else {
				//If the list does not contain the  world_reference_name in that group, it will be added
				spawn_group.add(world_reference_name);
				//Updating the list
				plugin.getSpawns_YML().set("Spawns.Group." + group, spawn_group);
			}
			

			
			
		} else {
			
			// The first spawn for a group starts a new one-element list.
			List<String> spawn_group = new ArrayList<String>();
			spawn_group.add(world_reference_name);
			plugin.getSpawns_YML().set("Spawns.Group." + group, spawn_group);
			
		}
		
		//Warning message for checking if a spawn exist.
		if(plugin.getSpawns_YML().contains("Spawns.Spawns." + world_reference_name + ".X")) {
			//Exist it will be override
			
			send.Error("A location with that name already exist, Overriding it!", player );
		}
		
		//Adding the group to Configuration.Ranks from Config.yml if it is not present.
		if(plugin.getConfig_YML().contains("Configuration.Ranks")) {  //Checks if exist
			//Gets the List<> of the ranks. Configuration.Ranks is the Array that contains the ranks.
			List<String> ranks = plugin.getConfig_YML().getStringList("Configuration.Ranks");
			
			//Checks if not have already a rank in that list.
			if (ranks.contains(group)) {
				
			} else {
			//If not have aleady a rank with that name on the list, it will add it.
				ranks.add(group);
			    plugin.getConfig_YML().set("Configuration.Ranks", ranks);
			}
			
		} else {//If the ranks list does not exist yet, it will be created.
			List<String> ranks = new ArrayList<String>();
			
			//Adding the rank to that list.
			ranks.add(group);
			
			//Seting the list with the new information
			plugin.getConfig_YML().set("Configuration.Ranks", ranks);
		}
		
		
		
		
		
		
		
		// The confirmation is sent before the values are written; it reads the same live player
		// location that the writes below use.
		send.Done("A new location for spawn has been setted at: &bX: &e" + player.getLocation().getX() + " &bY: &e" + player.getLocation().getY() + " &bZ: &e" + player.getLocation().getZ() + "&a. In the world: &e" + player.getLocation().getWorld().getName() + "&a. With rotation: &bYaw: &e" + player.getLocation().getYaw() + " &bPitch: &e" + player.getLocation().getPitch() + "&a. With name: &e" + world_reference_name + "&a. In group: &e" + group + "&a.", player );
		plugin.getSpawns_YML().set("Spawns.Spawns." + world_reference_name + ".X", player.getLocation().getX());
		plugin.getSpawns_YML().set("Spawns.Spawns." + world_reference_name + ".Y", player.getLocation().getY());
		plugin.getSpawns_YML().set("Spawns.Spawns." + world_reference_name + ".Z", player.getLocation().getZ());
		plugin.getSpawns_YML().set("Spawns.Spawns." + world_reference_name + ".Yaw",player.getLocation().getYaw());
		plugin.getSpawns_YML().set("Spawns.Spawns." + world_reference_name + ".Pitch", player.getLocation().getPitch());
		plugin.getSpawns_YML().set("Spawns.Spawns." + world_reference_name + ".World", player.getLocation().getWorld().getName());
		
		// Nothing is persisted until these saves, and both files can change in this method.
		plugin.saveSpawns_YML();
		plugin.saveConfig_YML();
	}

	/**
	 * Picks a random spawn from the group named by the player's primary group in Vault; without
	 * such a group it falls back to the spawn named in Configuration.Default_Spawn.
	 */
	public void teleportPlayer_LSP(Player player) {
		
		Location location;
		Permission perm = plugin.getPermission();
		String default_spawn = plugin.getConfig_YML().getString("Configuration.Default_Spawn");
		//If we have at least one Spawn set (if does not exist we get a error).
		if (plugin.getSpawns_YML().contains("Spawns.Spawns")) {
			
			//Checks if we have a last spawn in the group list.
			if(plugin.getSpawns_YML().contains("Spawns.Group." + perm.getPrimaryGroup(player))) {
				//Gets the list with all the spawns in the same group.
			    List<String> spawns = plugin.getSpawns_YML().getStringList("Spawns.Group." + perm.getPrimaryGroup(player));
			    
			    //Randomly get of the spawns in that list.
			    //Gets random number from 0 to spawn.size()
			    String random_spawn = spawns.get((int) (Math.random()* spawns.size()));
			    
		        // The index falls in 0..size-1: with 3 spawns, a draw of 0.99 gives (int) 2.97 =
		        // 2.
		        location = new Location(plugin.getServer().getWorld(plugin.getSpawns_YML().getString("Spawns.Spawns." + random_spawn + ".World")),
					plugin.getSpawns_YML().getDouble("Spawns.Spawns." + random_spawn + ".X"), //X
					plugin.getSpawns_YML().getDouble("Spawns.Spawns." + random_spawn + ".Y"), //Y
					plugin.getSpawns_YML().getDouble("Spawns.Spawns." + random_spawn + ".Z"), //Z
					(float) plugin.getSpawns_YML().getDouble("Spawns.Spawns." + random_spawn + ".Yaw"), //Yaw
					(float) plugin.getSpawns_YML().getDouble("Spawns.Spawns." + random_spawn + ".Pitch")  //Pitch
					);//Gets the selected random spawn with all its attribuites.
				player.teleport(location);
			} else { //If we do not have nothing on that group, we are going to catch the default spawn
				
			
			
			        // An IllegalArgumentException from this block is taken to mean there is no
			        // usable default spawn.
			        try {
			        	
			        	
		        location = new Location(plugin.getServer().getWorld(plugin.getSpawns_YML().getString("Spawns.Spawns." + default_spawn + ".World")),
					plugin.getSpawns_YML().getDouble("Spawns.Spawns." + default_spawn + ".X"), //X
					plugin.getSpawns_YML().getDouble("Spawns.Spawns." + default_spawn + ".Y"), //Y
					plugin.getSpawns_YML().getDouble("Spawns.Spawns." + default_spawn + ".Z"), //Z
					(float) plugin.getSpawns_YML().getDouble("Spawns.Spawns." + default_spawn + ".Yaw"), //Yaw
					(float) plugin.getSpawns_YML().getDouble("Spawns.Spawns." + default_spawn + ".Pitch")  //Pitch
					);//Gets the default spawn with all its attribuites.
				player.teleport(location);
				
			           } catch(IllegalArgumentException e) {
			        	   //We do not need to show the error if we do not have permissions.
			        	   if( player.hasPermission("spawn.set") || player.isOp() || player.hasPermission("spawn.all") ) {
			        	     // Only players who could set a spawn (spawn.set, spawn.all or op) see
			        	     // this; everyone else is simply not teleported.
			        	     send.Error("There is not a default spawn for players, set it with /spawn set", player);
			        	   }
			         }
			        
			}
			
			
		} else {
			//We do not need to show the error if we do not have permissions.
      	   if( player.hasPermission("spawn.set") || player.isOp() || player.hasPermission("spawn.all") ) {
		     send.Error("There is not a default spawn for players, set it with /spawn set", player);
      	   }
			
		}
		
	}
	
	/**
	 * medio selects the output: "console" prints to standard output, "player" messages the player,
	 * and any other value reports nothing.
	 */
	public void deleteList_LSP(String group, Player player, String medio) {
		if(plugin.getSpawns_YML().contains("Spawns.Group." + group)) {
			
			List<String> array_group_spawn = plugin.getSpawns_YML().getStringList("Spawns.Group." + group);

				
				// Every spawn in the group is deleted, and unlinked from any other group that also
				// lists it.
				for ( int i= 0;  i < array_group_spawn.size() ; i++) {
					
					String deleteEach = array_group_spawn.get(i);
					      singleDelete_LSP(deleteEach, player, "");
					
				
				     }
				
				List<String> ranks = plugin.getConfig_YML().getStringList("Configuration.Ranks");
				ranks.remove(group);
				plugin.getConfig_YML().set("Configuration.Ranks", ranks);
				

			
			// The group node is cleared only after its list has been read above.
			plugin.getSpawns_YML().set("Spawns.Group." + group , null);
			
			if(medio == "console") {
			  System.out.println("[JoinLobby]: Spawn group has been deleted!");
			}  else if (medio == "player") {
				send.Done("Spawn group has been deleted!" , player);
			}
			
			
			
		} else {
			if(medio == "console") {
			   System.out.println("[JoinLobby]: That spawn group does not exist.");
			}
			else if (medio == "player") {
				send.Error("That spawn group does not exist." , player);
			}
		}
		
		// Both files are saved even when the group did not exist.
		plugin.saveSpawns_YML();
		plugin.saveConfig_YML();
	}
	
	/**
	 * Deletes one spawn and unlinks it from every group that lists it; a group left empty is
	 * dropped along with its rank.
	 */
	public void singleDelete_LSP(String world_reference_name, Player player, String medio) {
		if(plugin.getSpawns_YML().contains("Spawns.Spawns." + world_reference_name)) {
		   if(medio == "console") {
		      System.out.println("Spawn " + world_reference_name + " has been deleted");
		   }  else if (medio == "player") {
			send.Done("Spawn " + world_reference_name + " has been deleted" , player);
		   }
		   
		   
		   plugin.getSpawns_YML().set("Spawns.Spawns." + world_reference_name , null);

		   
		   List<String> ranks = plugin.getConfig_YML().getStringList("Configuration.Ranks");
		   // Only groups named in Configuration.Ranks are searched, so a group missing from that
		   // list keeps the name.
		   for( int i = 0; i < ranks.size() ; i++) {
			 List<String> groupList = plugin.getSpawns_YML().getStringList("Spawns.Group." + ranks.get(i));  
			 if(groupList.contains(world_reference_name)) {
				 groupList.remove(world_reference_name);
				 plugin.getSpawns_YML().set("Spawns.Group." + ranks.get(i), groupList);
				 
				 if(groupList.isEmpty()) {
					 plugin.getSpawns_YML().set("Spawns.Group." + ranks.get(i), null);
					 ranks.remove(ranks.get(i));
					 plugin.getConfig_YML().set("Configuration.Ranks", ranks);
					 // The rank moved into this index by the removal is searched next.
					 i--;
				 }
				 
			 }
			 
		   }

		   
		   

		} else {
			if(medio == "console") {
				   System.out.println("[JoinLobby]: That spawn does not exist.");
				}
				else if (medio == "player") {
					send.Error("That spawn does not exist." , player);
				}
		}
		
		plugin.saveSpawns_YML();
		plugin.saveConfig_YML();
	}

	

	
	public void reset_LSP(Player player, String medio) {
		
		plugin.getConfig_YML().set("Configuration.Ranks", null);
		// Default_Spawn is reset to a spawn name, which has no entry until a spawn of that name is
		// set again.
		plugin.getConfig_YML().set("Configuration.Default_Spawn", "User_world");
		plugin.getSpawns_YML().set("Spawns.Group", null);
		plugin.getSpawns_YML().set("Spawns.Spawns", null );
		plugin.saveConfig_YML();
		plugin.saveSpawns_YML();
		
		if(medio == "console") {
			System.out.println("[JoinLobby]: All spawns has been deleted, File has been reseted");
		}
		else if (medio == "player") {
			send.Done("All spawns has been deleted", player);
		}
	}
	
	public void rawTeleport_LSP(Player player, String world_reference_name) {
		
		Location location;
		
		// Only the named node is checked; the world and coordinates are read as stored.
		if(plugin.getSpawns_YML().contains("Spawns.Spawns." + world_reference_name)) {
			 location = new Location(plugin.getServer().getWorld(plugin.getSpawns_YML().getString("Spawns.Spawns." + world_reference_name + ".World")),
					plugin.getSpawns_YML().getDouble("Spawns.Spawns." + world_reference_name + ".X"), //X
					plugin.getSpawns_YML().getDouble("Spawns.Spawns." + world_reference_name + ".Y"), //Y
					plugin.getSpawns_YML().getDouble("Spawns.Spawns." + world_reference_name + ".Z"), //Z
					(float) plugin.getSpawns_YML().getDouble("Spawns.Spawns." + world_reference_name + ".Yaw"), //Yaw
					(float) plugin.getSpawns_YML().getDouble("Spawns.Spawns." + world_reference_name + ".Pitch")  //Pitch
					);//Gets the named spawn with all its attribuites.
				player.teleport(location);
				
				send.Done("You have been teleported!", player);
					
		} else {
			send.Error("That spawn does not exist." , player);

		}
		
	}
	
	
}
