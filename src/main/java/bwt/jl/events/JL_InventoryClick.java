/*
 * Guards the plugin's menus and its item. When the clicked view's title matches a configured menu
 * title, colours ignored, every click in it is cancelled. Clicking a matching item in its
 * configured slot triggers that item's Command value. The value is tried first as a menu key, then
 * as a saved spawn name, and otherwise run as a console command. Outside the menus, clicks on an
 * item named like the plugin's item are cancelled.
 */
package bwt.jl.events;

import bwt.jl.lsp.JL_Inventory_LSP;
import bwt.jl.lsp.JL_Location_LSP;
import bwt.jl.main.JLMain;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class JL_InventoryClick implements Listener {
	
	private JLMain plugin;
	
	public JL_InventoryClick(JLMain plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		Player player = (Player)e.getWhoClicked();
		JL_Inventory_LSP inv = new JL_Inventory_LSP(plugin);
		// Key of the open plugin inventory, or "" when the title matches none.
		String InvOpen = getOpenInventory(e.getView().getTitle());
		String gotItem = "";
		List<String> inventoryTitle = new ArrayList<String>();
		List<String> rawInventory = new ArrayList<String>();
		// Each configured menu adds its colour-stripped title to inventoryTitle and its key to
		// rawInventory, in the same key order.
		Object[] inventories = this.plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories.").getKeys(false).toArray();
		for(int i=0; i<this.plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories.").getKeys(false).size(); i++){
			inventoryTitle.add(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin.getInventory_YML().getString("Inventory.Inventories." + inventories[i] + ".Title"))));
			rawInventory.add(inventories[i].toString());
		}
		// Colours are ignored on both sides; e.g. a configured "&6Menu" and a view titled "Menu"
		// in gold both reduce to "Menu".
		if(inventoryTitle.contains(ChatColor.stripColor(e.getView().getTitle()))){
			// Empty slots, air and clicks without a slot type fall to the else branches and are
			// cancelled too, so nothing in a menu can be moved.
			if(e.getCurrentItem() != null && e.getSlotType() != null && e.getCurrentItem().getType() != Material.AIR){
				if(e.getCurrentItem().hasItemMeta()){
					e.setCancelled(true);
					// Takes the first item entry whose configured Name equals the clicked display
					// name with § turned back into &; e.g. a display name §6Spawn matches a
					// configured &6Spawn. gotItem stays "" if none matches.
					Object[] items = this.plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories." + InvOpen + ".Items").getKeys(false).toArray();
					for(int i=0; i<this.plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories." + InvOpen + ".Items").getKeys(false).size(); i++ ){
						if(this.plugin.getInventory_YML().getString("Inventory.Inventories." + InvOpen + ".Items." + items[i] + ".Name").equals(e.getCurrentItem().getItemMeta().getDisplayName().replace(ChatColor.COLOR_CHAR, '&'))){
							gotItem = items[i].toString();
							break;
						}
					}
					// The action runs only when the click lands on the slot configured for the
					// matched entry, so the same name in another slot does nothing.
					if(e.getSlot() == (this.plugin.getInventory_YML().getInt("Inventory.Inventories." + InvOpen + ".Items." + gotItem + ".Slot"))){
						
						// A Command equal to a menu key opens that menu rather than running
						// anything.
						if(rawInventory.contains(this.plugin.getInventory_YML().getString("Inventory.Inventories." + InvOpen + ".Items." + gotItem + ".Command"))){
							inv.setMainInventory(player, "Inventory.Inventories.", this.plugin.getInventory_YML().getString("Inventory.Inventories." + InvOpen + ".Items." + gotItem + ".Command"));
							return;
						} if(this.plugin.getSpawns_YML().contains("Spawns.Spawns." + this.plugin.getInventory_YML().getString(".Inventory.Inventories." + InvOpen + ".Items." + gotItem + ".Command"))){
							JL_Location_LSP location = new JL_Location_LSP(this.plugin);
							location.rawTeleport_LSP(player, this.plugin.getInventory_YML().getString("Inventory.Inventories." + InvOpen + ".Items." + gotItem + ".Command"));
							return;
						} else {
							// Anything else runs as a console command, with the console's
							// permissions rather than the player's; an IllegalArgumentException
							// just ends the click.
							try {
								Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), this.plugin.getInventory_YML().getString("Inventory.Inventories." + InvOpen + ".Items." + gotItem + ".Command"));
								return;
							} catch(IllegalArgumentException e1){
								return;
							} 
						}
					}
				} else {
					e.setCancelled(true);
				}
			} else {
				e.setCancelled(true);
			}
		} else {
			// Outside the plugin's menus only the plugin's item is protected, matched by its
			// coloured display name.
			if(this.plugin.getConfig_YML().getBoolean("Configuration.Enable_item") == true){
				// An empty slot or an item without a display name throws NullPointerException
				// here, which is caught so the click goes through.
				try{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig_YML().getString("Configuration.Item.Name")))){
						e.setCancelled(true);
					} 
				} catch (NullPointerException e1){ }
			}
		}	
	}
	
	/**
	 * Returns the key of the first inventory whose title equals currentTitle once both lose their
	 * colours, as the menu check in onInventoryClick compares them, or "" when none does.
	 */
	public String getOpenInventory(String currentTitle){
		String Inventory = "";
		Object[] inventories = this.plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories.").getKeys(false).toArray();
		for(int i=0; i<this.plugin.getInventory_YML().getConfigurationSection("Inventory.Inventories.").getKeys(false).size(); i++){
			String title = ChatColor.translateAlternateColorCodes('&', this.plugin.getInventory_YML().getString("Inventory.Inventories." + inventories[i] + ".Title"));
			// The first key in key order whose stripped title matches wins.
			if (ChatColor.stripColor(title).equals(ChatColor.stripColor(currentTitle))){
				Inventory = inventories[i].toString();
				break;
			}
		}
		return Inventory;
	}
}
