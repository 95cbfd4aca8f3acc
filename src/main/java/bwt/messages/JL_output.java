/*
 * Sends colour-prefixed messages to players (red for errors, green for success) or a framed line
 * to the console.
 */
package bwt.messages;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class JL_output {

	public void Error(String m, Player p) {
		// %player% is replaced after colour translation, so '&' codes inside the display name stay
		// literal.
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c" + m).replace("%player%", p.getDisplayName()));
	} //Mensaje de error
	
	public void Done(String m, Player p) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a" + m).replace("%player%", p.getDisplayName()));
	} //Mensaje aceptado
	
	public void onConsole(String m) {
		System.out.println("\n\n[JoinLobby]: " + m + "\n");
	} //Mensaje en consola
	
}
