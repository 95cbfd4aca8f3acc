/*
 * Sends colored chat messages to a player, red for errors and green for success, and writes plain
 * bracketed lines to standard output for console use.
 */
package bwt.jl.messages;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class JL_output {
    //================================================================
    //          Correct methods for those actions that need a player...
    //================================================================
    public void Error(String message, Player player){
        // The color prefix is joined before the & codes are translated, and %player% is replaced
        // afterward, so "&lHi %player%" becomes red bold text with the display name inserted as
        // is, its own & codes untranslated.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                "&c"+ message).replace("%player%", player.getDisplayName()));
    }
    public void Done(String message, Player player){
        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                "&a" + message).replace("%player%", player.getDisplayName()));
    }
    //================================================================
    //                         Methods for those who do not...
    //================================================================
    public void onConsole(String message){
        // Blank lines around the message make it stand out in the console log.
        System.out.println("\n\n[JoinLobby]: " + message + "\n");
    }

}
