/*
 * Builds a chest-style menu from a section of the inventory YAML and opens it for a player.
 * setMainInventory picks the inventory section, either the given label or the first child marked
 * Main, and passes it to loadInventory. loadInventory creates an inventory of the configured size
 * and title, draws the optional border through surround, then places each entry under Items
 * through settingItems before opening it. surround and settingItems both build their stacks in the
 * shared itemStack field.
 */
package bwt.jl.lsp;

import bwt.jl.main.JLMain;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JL_Inventory_LSP {
	
	private JLMain plugin;
	
	/**
	 * Scratch stack that surround and settingItems overwrite on every call; it carries nothing
	 * from one menu to the next that the code relies on.
	 */
	ItemStack itemStack;
	
	public JL_Inventory_LSP(JLMain plugin) {
		
		this.plugin = plugin;
		
	}
	
	//Variable Path in this class is the root section (Example, Configuration.Inventory or MoreInventories)
	public void setMainInventory(Player player, String path, String label) {
		
		// The path is joined straight onto each child key with no separator, so it must end with
		// the dot. For example, "Configuration.Inventory." plus key "1" gives
		// "Configuration.Inventory.1".
		if(label == null) {
			
			String newInventoryLabel = "";
			
			Object[] inventories = plugin.getInventory_YML().getConfigurationSection(path).getKeys(false).toArray();
			
			for(int i = 0; i < inventories.length; i++) {
	
				// Keys are checked in the section's order, and the first one with Main set to true
				// wins. If none has it, no inventory is opened.
				if(plugin.getInventory_YML().contains(path+inventories[i]+".Main") && plugin.getInventory_YML().getBoolean(path+inventories[i]+".Main")) {
					
					newInventoryLabel = inventories[i].toString();
					
					loadInventory(player, path+newInventoryLabel);
					
					break;
					
				}
				
			}
			
		} else {
			
			loadInventory(player, path+label);
			
		}
		
	}
	
	private void loadInventory(Player player, String label) {
		
		// This catch covers the whole build. Bukkit rejects a Slots value that is not a multiple
		// of 9 here. A NumberFormatException from an enchantment level is also an
		// IllegalArgumentException, so it lands here too and the inventory is not opened.
		try {
			
		Inventory inventory = Bukkit.createInventory(null, plugin.getInventory_YML().getInt(label+".Slots"), ChatColor.translateAlternateColorCodes('&', plugin.getInventory_YML().getString(label+".Title")));
		
		// The border is drawn before the items, so an item whose Slot falls on a border slot
		// replaces the border piece there.
		surround(inventory, label);
		
		Object[] item = plugin.getInventory_YML().getConfigurationSection(label+".Items").getKeys(false).toArray();
		
		for(int i = 0; i < plugin.getInventory_YML().getConfigurationSection(label+".Items").getKeys(false).size(); i++) {
			
			try{
			
			// A NullPointerException while building one item is reported and only that item is
			// skipped, so the remaining items still load.
			settingItems(inventory, label+".Items."+item[i]);
			
			} catch(NullPointerException e) {
				
				System.out.println("\n\nThere is not a material with that name, please verify that inventory file is right\n");
				
			}
			
		}
		
		player.openInventory(inventory);
		
		} catch(IllegalArgumentException e) {
			
			System.out.println("\n\nChests must have a size that is a multiple of 9!\n");
			
		}
		
	}
	
	//Variable in is the inventory's section path (Example, Configuration.Inventory.1)
	private void surround(Inventory inventory, String in) {
		
		// The border is optional. Surround_type must be UD, SIDE or ALL (any case); any other
		// value, or none, leaves no border.
		if(plugin.getInventory_YML().contains(in+".Surround") && plugin.getInventory_YML().getBoolean(in+".Surround")) {
			
			try {
			
			if(plugin.getInventory_YML().contains(in+".Surround_data_value")) {
				
				// The data value is cast to short and passed as the stack's damage value, so it
				// selects the variant of the material.
				itemStack = new ItemStack(Material.getMaterial(plugin.getInventory_YML().getString(in+".Surround_material")), 1, (short)plugin.getInventory_YML().getInt(in+".Surround_data_value"));
				
			} else {
				
				itemStack = new ItemStack(Material.getMaterial(plugin.getInventory_YML().getString(in+".Surround_material")), 1);
				
			}
			
			} catch(NullPointerException e) {
				
				System.out.println("\n\nThere is not a material with that name, please verify that inventory file is right\n");
				
			}
			
			// The rows run from slot 0 to 8 and from Slots-9 to Slots-1. With Slots 27 that fills
			// 0–8 and 18–26.
			if("UD".equalsIgnoreCase(plugin.getInventory_YML().getString(in+".Surround_type"))) {
			
				for(int i = 0; i < 9; i++) {
					
					inventory.setItem(i, itemStack);
				
					}
				
				for(int i = plugin.getInventory_YML().getInt(in+".Slots")-9; i < plugin.getInventory_YML().getInt(in+".Slots"); i++) {
					
					inventory.setItem(i, itemStack);
				
					}
				
			} else if("SIDE".equalsIgnoreCase(plugin.getInventory_YML().getString(in+".Surround_type"))) {
				
				// The columns step by 9 from 0 and from 8. With Slots 27 that fills 0, 9 and 18,
				// then 8, 17 and 26; ALL below does both the rows and the columns.
				for(int i = 0; i < plugin.getInventory_YML().getInt(in+".Slots"); i+=9) {
					
					inventory.setItem(i, itemStack);
				
					}
				
				for(int i = 8; i < plugin.getInventory_YML().getInt(in+".Slots"); i+=9) {
					
					inventory.setItem(i, itemStack);
					
					}
				
			} else if("ALL".equalsIgnoreCase(plugin.getInventory_YML().getString(in+".Surround_type"))) {
				
				for(int i = 0; i < 9; i++) {
					
					inventory.setItem(i, itemStack);
				
					}
				
				for(int i = plugin.getInventory_YML().getInt(in+".Slots")-9; i < plugin.getInventory_YML().getInt(in+".Slots"); i++) {
					
					inventory.setItem(i, itemStack);
				
					}
				
				for(int i = 0; i < plugin.getInventory_YML().getInt(in+".Slots"); i+=9) {
					
					inventory.setItem(i, itemStack);
				
					}
				
				for(int i = 8; i < plugin.getInventory_YML().getInt(in+".Slots"); i+=9) {
					
					inventory.setItem(i, itemStack);
					
					}
				
			}
			
		}
		
	}
	
	//Variable path in this class is the item's section path. Example = Configuration.Inventory.1.Items.1
	private void settingItems(Inventory inventory, String path) {
		
		if(plugin.getInventory_YML().contains(path+".Data_value")) {
			
			itemStack = new ItemStack(Material.getMaterial(plugin.getInventory_YML().getString(path+".Material")), plugin.getInventory_YML().getInt(path+".Amount"), (short)plugin.getInventory_YML().getInt(path+".Data_value"));
			
		} else {
			
			itemStack = new ItemStack(Material.getMaterial(plugin.getInventory_YML().getString(path+".Material")), plugin.getInventory_YML().getInt(path+".Amount"));
			
		}
		
		// Durability is applied after construction, so when both are present it replaces the
		// Data_value passed to the constructor.
		if(plugin.getInventory_YML().contains(path+".Durability")) {
			
			itemStack.setDurability((short)plugin.getInventory_YML().getInt(path+".Durability"));
			
		}
		
		ItemMeta meta = itemStack.getItemMeta();
		
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getInventory_YML().getString(path+".Name")));
		
		List<String> Lore = new ArrayList<String>();
		
		for(int i = 0; i < plugin.getInventory_YML().getStringList(path+".Description").size(); i++) {
			
			Lore.add(ChatColor.translateAlternateColorCodes('&', plugin.getInventory_YML().getStringList(path+".Description").get(i)));
			
		}
		
		meta.setLore(Lore);
		
		if(plugin.getInventory_YML().contains(path+".Enchantments")) {
			
			for(int i = 0; i < plugin.getInventory_YML().getStringList(path+".Enchantments").size(); i++) {
				
				// Each entry is "NAME;LEVEL". For example, "DAMAGE_ALL;2" looks up DAMAGE_ALL and
				// adds it at level 2. The true flag lets the level go past the enchantment's
				// normal maximum.
				String[] enchant = plugin.getInventory_YML().getStringList(path+".Enchantments").get(i).split(";");
				
				meta.addEnchant(Enchantment.getByName(enchant[0]), Integer.parseInt(enchant[1]), true);
				
			}
			
		}
		
		itemStack.setItemMeta(meta);
		
		// Slot is the zero-based index in this inventory and replaces whatever is there, including
		// a border piece.
		inventory.setItem(plugin.getInventory_YML().getInt(path+".Slot"), itemStack);
		
	}

}
