package bwt.jl.events;

import bwt.jl.lsp.JL_Item_LSP;
import bwt.jl.lsp.JL_Location_LSP;
import bwt.jl.main.JLMain;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listens for players joining the server.
 */
public class JL_OnJoin extends Thread implements Listener  {
		
	private JLMain plugin;
	ItemStack itemStack;

	public JL_OnJoin(JLMain plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Teleports the player to a spawn and gives the item; players with permission or operators
	 * are told when a newer version is available.
	 * @param e	Event
	 */
	@EventHandler
	public void jl_join(PlayerJoinEvent e){		
		JL_Location_LSP loc = new JL_Location_LSP(plugin);
		// The teleport runs on every join, whatever Game_mode or the item settings are.
		loc.teleportPlayer_LSP(e.getPlayer());
		// The item is given under the same rules as a world change: Game_mode off, the world not
		// disabled, and Enable_item on.
		if(!plugin.getConfig_YML().getBoolean("Configuration.Game_mode")){
			if(!plugin.getConfig_YML().getStringList("Configuration.Disable_item_in_worlds").contains(e.getPlayer().getLocation().getWorld().getName())){
				if(plugin.getConfig_YML().getBoolean("Configuration.Enable_item") == true){
					JL_Item_LSP item = new JL_Item_LSP(plugin);
					item.createItem(e.getPlayer(), "SET");
				}
			}	
		}
		//Notify when the running version differs from the latest one.
		if(e.getPlayer().hasPermission("spawn.all") || e.getPlayer().isOp()){
			// This is an exact string compare, so any difference, even an older "latest", shows
			// the notice.
			if(! (plugin.getDescription().getVersion().equals(plugin.getLatestVersion()))){
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&l" + plugin.getName() + ":"));
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',"&aThere is a new version available: &6" + plugin.getLatestVersion()));
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',"&aYou can download it at: &6 https://www.spigotmc.org/resources/73819/"));
			}	
		}
	}
}
