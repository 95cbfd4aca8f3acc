/*
 * Handles world changes when Game_mode is off. In worlds listed under Disable_item_in_worlds it
 * empties the configured item slot. In any other world it gives the item again through
 * JL_Item_LSP, if the item is enabled.
 */
package bwt.jl.events;

import bwt.jl.lsp.JL_Item_LSP;
import bwt.jl.main.JLMain;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Removes or gives the item whenever a player moves to another world.
 */
public class JL_ChangeWorld implements Listener{
	
	private JLMain plugin;
	ItemStack itemStack;
		
	public JL_ChangeWorld(JLMain plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e){
		// With Game_mode on, a world change leaves the inventory untouched.
		if(!plugin.getConfig_YML().getBoolean("Configuration.Game_mode")){
			if(plugin.getConfig_YML().getStringList("Configuration.Disable_item_in_worlds").contains(e.getPlayer().getLocation().getWorld().getName())){
				// The slot is set to air whatever it holds, so anything there is removed, not only
				// the plugin's item.
				e.getPlayer().getInventory().setItem( plugin.getConfig_YML().getInt("Configuration.Item.Slot"), new ItemStack(Material.AIR) );
			} else {
				if(plugin.getConfig_YML().getBoolean("Configuration.Enable_item") == true){
					JL_Item_LSP item = new JL_Item_LSP(plugin);
					item.createItem(e.getPlayer(), "set");
				}
			}
		}
	}
}
