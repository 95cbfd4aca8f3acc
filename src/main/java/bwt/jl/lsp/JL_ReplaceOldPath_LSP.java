/*
 * Moves each inventory entry in the plugin's inventory YAML from the old "Sourround" key spelling
 * to "Surround", and gives every inventory a Surround_type. checkForOldData reports whether any
 * inventory still carries the old Sourround flag, which updatePathInventory removes.
 * addNewFeature_Type renames or defaults the type key. All three methods walk the child keys of
 * Inventory.Inventories through the shared plugin instance.
 */
package bwt.jl.lsp;

import bwt.jl.main.JLMain;

public class JL_ReplaceOldPath_LSP {

	private JLMain plugin;
	public JL_ReplaceOldPath_LSP(JLMain plugin) {
		this.plugin = plugin;
	}
	
	public void updatePathInventory() {
		  String oldData = "";
		  int oldDataInt = 0;
		  // The key snapshot is indexed by position. Only keys under each inventory change, never
		  // the inventory names, so the size re-read each pass stays equal to the array length.
		  Object[] allInventories = plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).toArray();
		  for( int i = 0 ; i < plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).size(); i++) {
			  
			  // Every inventory with a Sourround flag is migrated, whether the flag is true or false.
			  if(plugin.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Sourround")) {
				  
				  // A missing material reads as null, and setting null leaves Surround_material
				  // unset rather than writing a value.
				  oldData = plugin.getInventory_YML().getString("Inventory.Inventories." + allInventories[i] + ".Sourround_material");
				  plugin.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround_material", oldData);
				  plugin.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Sourround_material", null);
				  if(plugin.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Sourround_data_value")) {
					  oldDataInt = plugin.getInventory_YML().getInt("Inventory.Inventories." + allInventories[i] + ".Sourround_data_value");
					  plugin.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround_data_value" , oldDataInt);
					  plugin.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Sourround_data_value", null);
				  }
				  // The Sourround flag is removed last. Until that step the inventory still counts
				  // as old data for checkForOldData.
				  boolean oldDataBoolean = plugin.getInventory_YML().getBoolean("Inventory.Inventories." + allInventories[i] + ".Sourround");
				  plugin.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround", oldDataBoolean);
				  plugin.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Sourround", null);
				  
				  
				  
			  }
			  
			  // The file is saved once per inventory, including inventories that had nothing to
			  // migrate.
			  plugin.saveInventory_YML();
			  
			  
		  }
		  
		  
	}
	
	/**
	 * An existing Sourround_type is renamed. An inventory with neither key gets "ALL". A
	 * Surround_type that is already present is left as it is.
	 */
	public void addNewFeature_Type() {
		Object[] allInventories = plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).toArray();
		  for( int i = 0 ; i < plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).size(); i++) {
			  
			  if(plugin.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Sourround_type")) {
				  String type = plugin.getInventory_YML().getString("Inventory.Inventories." + allInventories[i] + ".Sourround_type");
				  plugin.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround_type" , type);
				  plugin.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Sourround_type", null);
				  
			  } else if (!plugin.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Surround_type")) {
				 plugin.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround_type", "ALL");
			  }
		  }
		  plugin.saveInventory_YML();
	}
	
	/**
	 * Stops at the first inventory that still has a Sourround key. An empty section gives false.
	 */
	public boolean checkForOldData() {
		Object[] allInventories = plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).toArray();
		boolean have = false;
		for( int i = 0 ; i < plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).size(); i++) {
			 if(plugin.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Sourround")) {
				 have = true;
				 break;
			 } 
		}
		
		return have;
	}
	
}
