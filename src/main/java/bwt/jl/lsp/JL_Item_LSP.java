/*
 * Builds one item from the Configuration.Item section of the main config and gives it to a player.
 * Material, amount, optional data value and durability, colored name, description lore and
 * "NAME;LEVEL" enchantments are read in turn into an ItemStack. The type argument then decides
 * where the stack goes: a fixed slot, the first free space, or the held-item slot.
 */
package bwt.jl.lsp;

import bwt.jl.main.JLMain;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JL_Item_LSP {
	
	private JLMain plugin;
	
	private ItemStack itemStack;
	
	public JL_Item_LSP(JLMain plugin) {
		
		this.plugin = plugin;
		
	}
	
	public void createItem(Player player, String type) {
		
		if(plugin.getConfig_YML().contains("Configuration.Item.Data_value")) {
			
			// The data value is cast to short and used as the stack's damage value. A Durability
			// entry below overrides it.
			itemStack = new ItemStack(Material.getMaterial(plugin.getConfig_YML().getString("Configuration.Item.Material")), plugin.getConfig_YML().getInt("Configuration.Item.Amount"), (short)plugin.getConfig_YML().getInt("Configuration.Item.Data_value"));
			
		} else {
			
			itemStack = new ItemStack(Material.getMaterial(plugin.getConfig_YML().getString("Configuration.Item.Material")), plugin.getConfig_YML().getInt("Configuration.Item.Amount"));
			
		}
		
		if(plugin.getConfig_YML().contains("Configuration.Item.Durability")) {
			
			itemStack.setDurability((short)plugin.getConfig_YML().getInt("Configuration.Item.Durability"));
			
		}
		
		ItemMeta meta = itemStack.getItemMeta();
		
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig_YML().getString("Configuration.Item.Name")));
		
		List<String> lore = new ArrayList<String>();
		
		for(int i = 0; i < plugin.getConfig_YML().getStringList("Configuration.Item.Description").size(); i++) {
			
			lore.add(ChatColor.translateAlternateColorCodes('&', plugin.getConfig_YML().getStringList("Configuration.Item.Description").get(i)));
			
		}
		
		meta.setLore(lore);
		
		if(plugin.getConfig_YML().contains("Configuration.Item.Enchantments")) {
			
			List<String> enchants = plugin.getConfig_YML().getStringList("Configuration.Item.Enchantments");
			
			for(int i = 0; i < enchants.size(); i++) {
				
				// For example, "DURABILITY;3" is split into the name DURABILITY and level 3. The
				// true flag lets the level go past the enchantment's normal maximum.
				String[] enchant = enchants.get(i).split(";");
				
				meta.addEnchant(Enchantment.getByName(enchant[0]), Integer.parseInt(enchant[1]), true);
				
			}
			
		}
		
		itemStack.setItemMeta(meta);
		
		// The type is upper-cased before comparing, so "set" and "Set" both match. SET overwrites
		// whatever sits in the configured slot, and a type that matches none of the three builds
		// the item but gives nothing.
		if(type.toUpperCase().equals("SET")) {
			
			player.getInventory().setItem(plugin.getConfig_YML().getInt("Configuration.Item.Slot"), itemStack);
			
		} else if(type.toUpperCase().equals("ADD")){
			
			// firstEmpty returns -1 when no slot is empty. In that case the player is told the
			// inventory is full, even if a partial stack of the same item could still take more.
			if(player.getInventory().firstEmpty() == -1){
				
				player.sendMessage(ChatColor.RED+"Your inventory is full.");
				
			} else {
				
				player.getInventory().addItem(itemStack);
				
			}
			
		} else if(type.toUpperCase().equals("HAND")) {
			
			player.setItemInHand(itemStack);
			
		}
		
	}

}
