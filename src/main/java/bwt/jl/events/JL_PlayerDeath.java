package bwt.jl.events;

import bwt.jl.lsp.JL_Location_LSP;
import bwt.jl.main.JLMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Listens for players dying.
 * @category event
 */
public class JL_PlayerDeath implements Listener {
	
	private JLMain plugin;
	
	public JL_PlayerDeath(JLMain plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Respawns the player at once, hides the death message, makes the player keep
	 * their inventory and teleports them to a spawn.
	 * @param e	Event	
	 */
	@EventHandler
	public void playerDeath(PlayerDeathEvent e) {
		// The forced respawn skips the death screen, so the teleport below acts on the respawned
		// player.
		e.getEntity().getPlayer().spigot().respawn();
		e.setDeathMessage(null);
		// Keeping the inventory means nothing drops, including the plugin item.
		e.setKeepInventory(true);
		JL_Location_LSP location = new JL_Location_LSP(plugin);
		location.teleportPlayer_LSP(e.getEntity().getPlayer());
	}
}
