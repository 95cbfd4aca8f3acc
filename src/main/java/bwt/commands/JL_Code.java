/*
 * Replies only to a player whose single argument equals a fixed token, sending a colored message
 * with the player's name and the plugin version; every other sender or argument gets no reply.
 */
package bwt.commands;

import bwt.main.JLMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JL_Code implements CommandExecutor {
    private JLMain plugin;
    public JL_Code(JLMain plugin) { this.plugin = plugin; }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player user = (Player) sender;
            if(args.length == 1  && args[0].equals("jl11Mv1.0.1startsecretcommandspigotDF2001bwtNicaragua")){
                user.sendMessage(ChatColor.translateAlternateColorCodes('&',"&5Hello &6" + user.getName() + "&5 this server is using &6JoinLobby v1.0.1"));
            }
        }
        // Returns true in every case, so Bukkit never prints the command's usage text, even after
        // a wrong token.
        return true;
    }
}
