package bwt.jl.events;

import bwt.jl.main.JLMain;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Listens for players dropping an item.
 * @category event
 */
public class JL_DropEvent implements Listener {
	
	private JLMain plugin;
	
	public JL_DropEvent(JLMain plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Cancels the drop when the dropped item is the plugin's item, so it won't be dropped.
	 * @param e	Event
	 */
	@EventHandler(ignoreCancelled=true)
	public void onItemDrop(PlayerDropItemEvent e) {
		FileConfiguration config = plugin.getConfig_YML();
		String item = ChatColor.translateAlternateColorCodes('&', config.getString("Configuration.Item.Name"));
		if (config.getBoolean("Configuration.Enable_item")) {
			// Only the display name is compared, so any dropped item with the same name is kept,
			// whatever its material.
			if (item.equals(e.getItemDrop().getItemStack().getItemMeta().getDisplayName())) {
				e.setCancelled(true);
			}
		}
	}
}
