/*
 * Handles a command for player senders that take exactly one argument. A fixed literal, matched
 * case-sensitively, gets a colored version greeting, and "update", matched ignoring case, runs the
 * path-migration helper. Console senders and any other argument count get no reply, and true is
 * returned in every case.
 */
package bwt.jl.commands;

import bwt.jl.lsp.JL_ReplaceOldPath_LSP;
import bwt.jl.main.JLMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JL_Code implements CommandExecutor {
    private JLMain plugin;

    public JL_Code(JLMain plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {


        if(sender instanceof Player){
            Player user = (Player) sender;
            if(args.length == 1){
                if(args[0].equals("jl11Mv2.0.2startsecretcommandspigotDF2001bwtNicaragua")){
                    user.sendMessage(ChatColor.translateAlternateColorCodes('&', "&5Hello &6" + user.getName() + "&5 this server is using &6JoinLobby v2.0.2"));

                }else if(args[0].equalsIgnoreCase("update")){
                    // A new helper is built per call, and updatePathInventory runs before
                    // addNewFeature_Type; "Updated!" is sent once both have returned.
                    JL_ReplaceOldPath_LSP execute = new JL_ReplaceOldPath_LSP(plugin);
                    execute.updatePathInventory();
                    execute.addNewFeature_Type();
                    user.sendMessage(ChatColor.GREEN + "Updated!");
                }


            }
        }

        return true;
    }
}
