package bwt.jl.lsp;

import bwt.jl.main.JLMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class JL_Game_LSP extends Thread{
	
	private JLMain plugin;
	
	public JL_Game_LSP(JLMain plugin) {
		
		this.plugin = plugin;
		
	}
	
	//Schedules the repeating teleport task every Time_seconds seconds
	public void gameTask() {
		
		// The period is Time_seconds * 20 ticks, e.g. 10 seconds gives 200 ticks. It is read once
		// here, so reloading the configuration does not change the period.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				
				JL_Location_LSP location = new JL_Location_LSP(plugin);
				
				// The countdown only runs when the interval is at least 5 seconds. Each message and
				// then the teleport are scheduled one second apart, so the server thread never waits.
				long delay = 0;
				if(plugin.getConfig_YML().getInt("Configuration.Time_seconds") >= 5) {
					
					//Countdown and send message to all online players
					for(int i = 3; i >= 1; i--) {
						
						final int seconds = i;
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
							
							for(Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
								
								onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig_YML().getString("Configuration.Messages.Message_countdown")).replace("%seconds%", seconds+""));
								
							}
							
						}, delay);
						delay += 20;
						
					}
					
				}
				
				//In this section all online players are teleported
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, () -> {
					
					for(Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
						
						location.teleportPlayer_LSP(onlinePlayer);
						
						// Setting the message to "none" turns it off. The key must exist, because its
						// value is compared directly.
						if(!plugin.getConfig_YML().getString("Configuration.Messages.Player_teleported_message").equals("none")) {
							
							onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig_YML().getString("Configuration.Messages.Player_teleported_message")));
						
						}
						
					}
					
				}, delay);
				
			}
			
		}, 0, plugin.getConfig_YML().getInt("Configuration.Time_seconds")*20);
		
	}

}
