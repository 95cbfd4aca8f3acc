/*
 * Handles right-clicks with the plugin's item, recognised when the held item has both the
 * configured material and the coloured display name. The click is then cancelled. The player is
 * either sent to a random spawn or shown a menu. The menu is chosen from the player's primary
 * group in Vault, with null passed when the inventory file has no menu for that group.
 */
package bwt.jl.events;

import bwt.jl.lsp.JL_Inventory_LSP;
import bwt.jl.lsp.JL_Location_LSP;
import bwt.jl.main.JLMain;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class JL_ClickItem implements Listener {
	
	private JLMain plugin;
	
	public JL_ClickItem(JLMain plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void playerClickEvent(PlayerInteractEvent e){
		Player player = e.getPlayer();
		if(plugin.getConfig_YML().getBoolean("Configuration.Enable_item") == true){
			if((e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))){
				// Material.getMaterial looks up the configured name; an unknown name gives null,
				// which no held item's type equals, so the click is ignored.
				if(player.getItemInHand().getType() == Material.getMaterial(plugin.getConfig_YML().getString("Configuration.Item.Material"))){
					// The configured name is coloured from & codes before comparison, so it must
					// match the display name exactly, colours included.
					if((player.getItemInHand().hasItemMeta()) && 
					(player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&',plugin.getConfig_YML().getString("Configuration.Item.Name"))))){
						// Cancelling keeps the held item's own right-click use from happening.
						e.setCancelled(true);
						if(plugin.getConfig_YML().getBoolean("Configuration.Random_spawn_for_item") == true){
							JL_Location_LSP location = new JL_Location_LSP(plugin);
							location.teleportPlayer_LSP(player);
						} else {
							Permission permission = plugin.getPermission();
							// The menu key is the primary group name itself, e.g. a group "vip"
							// needs Inventory.Inventories.vip to get its own menu.
							if(this.plugin.getInventory_YML().contains("Inventory.Inventories." + permission.getPrimaryGroup(player))){
								JL_Inventory_LSP inv = new JL_Inventory_LSP(plugin);
								inv.setMainInventory(player, "Inventory.Inventories.", permission.getPrimaryGroup(player));
							} else {
								JL_Inventory_LSP inv = new JL_Inventory_LSP(plugin);
								inv.setMainInventory(player, "Inventory.Inventories.",null);
							}
						}
					}
				}
			}
		}
	}
}
