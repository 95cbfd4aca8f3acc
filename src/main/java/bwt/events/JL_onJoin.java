/*
 * Sends each joining player through JL_Location_LSP.teleportPlayer_LSP, with a fresh helper per
 * join, so each join re-reads worlds.yml from disk.
 */
package bwt.events;

import bwt.lsp.JL_Location_LSP;
import bwt.main.JLMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JL_onJoin implements Listener {
	
	
	private JLMain plugin;
	public JL_onJoin(JLMain plugin) {
		this.plugin = plugin;
	}
	
	 
	@EventHandler
	public void jl_join(PlayerJoinEvent e){
		 JL_Location_LSP loc = new JL_Location_LSP(plugin);
		 loc.teleportPlayer_LSP(e.getPlayer());
	}

}
