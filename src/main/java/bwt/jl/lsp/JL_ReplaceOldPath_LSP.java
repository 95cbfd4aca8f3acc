package bwt.jl.lsp;

import bwt.jl.main.JLMain;

/**
 * Migrates inventory entries from the misspelled "Sourround" keys to the "Surround" keys.
 */
public class JL_ReplaceOldPath_LSP {

	private JLMain p;
	public JL_ReplaceOldPath_LSP(JLMain p) {
		this.p = p;
	}
	
	/**
	 * Moves Sourround, Sourround_material and Sourround_data_value to their Surround counterparts
	 * in every inventory.
	 */
	public void updatePathInventory() {
		  String oldData = "";
		  int oldDataInt = 0;
		  Object[] allInventories = p.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).toArray();
		  for( int i = 0 ; i < p.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).size(); i++) {
			  
			  // Every inventory with a Sourround flag is migrated, whether the flag is true or false.
			  if(p.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Sourround")) {
				  
				  // Each value is read before its old key is cleared; setting null first would
				  // lose it.
				  oldData = p.getInventory_YML().getString("Inventory.Inventories." + allInventories[i] + ".Sourround_material");
				  p.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround_material", oldData);
				  p.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Sourround_material", null);
				  if(p.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Sourround_data_value")) {
					  oldDataInt = p.getInventory_YML().getInt("Inventory.Inventories." + allInventories[i] + ".Sourround_data_value");
					  p.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround_data_value" , oldDataInt);
					  p.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Sourround_data_value", null);
				  }
				  boolean oldDataBoolean = p.getInventory_YML().getBoolean("Inventory.Inventories." + allInventories[i] + ".Sourround");
				  p.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround", oldDataBoolean);
				  p.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Sourround", null);
				  
				  
				  
			  }
			  
			  // Saved once per inventory, so inventories already handled stay written if a later
			  // one fails.
			  p.saveInventory_YML();
			  
			  
		  }
		  
		  
	}
	
	/**
	 * Renames Sourround_type when present; otherwise gives an inventory with no Surround_type the
	 * value "ALL".
	 */
	public void addNewFeature_Type() {
		Object[] allInventories = p.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).toArray();
		  for( int i = 0 ; i < p.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).size(); i++) {
			  
			  if(p.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Sourround_type")) {
				  String type = p.getInventory_YML().getString("Inventory.Inventories." + allInventories[i] + ".Sourround_type");
				  p.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround_type" , type);
				  p.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Sourround_type", null);
				  
			  } else if (!p.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Surround_type")) {
				 p.getInventory_YML().set("Inventory.Inventories." + allInventories[i] + ".Surround_type", "ALL");
			  }
		  }
		  p.saveInventory_YML();
	}
	
	/**
	 * True as soon as one inventory still has a Sourround key, whatever its value.
	 */
	public boolean checkForOldData() {
		Object[] allInventories = p.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).toArray();
		boolean have = false;
		for( int i = 0 ; i < p.getInventory_YML().getConfigurationSection("Inventory.Inventories").getKeys(false).size(); i++) {
			 if(p.getInventory_YML().contains("Inventory.Inventories." + allInventories[i] + ".Sourround")) {
				 have = true;
				 break;
			 } 
		}
		
		return have;
	}
	
}
