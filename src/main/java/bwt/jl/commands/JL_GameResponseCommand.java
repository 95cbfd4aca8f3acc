/*
 * Toggles the plugin's timed game mode, keeping the Configuration.Game_mode flag in the config
 * file in step with the scheduler. Start sets the flag, launches the game helper's task and saves;
 * stop clears the flag, saves and cancels the plugin's scheduled tasks. When
 * Configuration.Enable_item is on, start empties the configured item slot and stop gives the item
 * back, but only for online players whose current world is not listed in
 * Configuration.Disable_item_in_worlds. Players need a permission or operator status and get chat
 * replies; the console runs the same steps unchecked and gets standard output.
 */
package bwt.jl.commands;

import bwt.jl.lsp.JL_Game_LSP;
import bwt.jl.lsp.JL_Item_LSP;
import bwt.jl.main.JLMain;
import bwt.jl.messages.JL_output;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class JL_GameResponseCommand implements CommandExecutor {

    private JLMain plugin;
    public JL_GameResponseCommand(JLMain plugin){
        this.plugin = plugin;
    }

    ItemStack itemStack;
    /**
     * Reply helper shared by every call on this executor; it sends the Done and Error messages to
     * players.
     */
    JL_output send = new JL_output();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Read before the sender check because both the player and console branches filter by it;
        // a missing key gives an empty list, so every online player is then affected.
        List<String> worlds = plugin.getConfig_YML().getStringList("Configuration.Disable_item_in_worlds");
        if(sender instanceof Player) {
            Player player = (Player) sender;

            if (args.length > 0) {
                // spawn.game, the broader spawn.all or operator status each grant access; the
                // subcommand is then matched case-sensitively, so "Stop" falls through to the
                // usage error.
                if (player.hasPermission("spawn.game") || (player.hasPermission("spawn.all")) || player.isOp()) {

                    if (args[0].equals("stop")) {
                        JL_Item_LSP item = new JL_Item_LSP(plugin);
                        FileConfiguration config = plugin.getConfig_YML();
                        // Stopping only proceeds while the flag is on, so a second stop reports
                        // that no task is running instead of cancelling again.
                        if (config.getBoolean("Configuration.Game_mode")) {
                            config.set("Configuration.Game_mode", false);
                            plugin.saveConfig_YML();
                            // cancelTasks(plugin) removes every task this plugin has scheduled,
                            // not only the game task, and it runs after the flag has been saved as
                            // false.
                            plugin.getServer().getScheduler().cancelTasks(plugin);
                            send.Done("Task has been disabled.", player);

                            // Give the item back to players outside the disabled worlds
                            if (config.getBoolean("Configuration.Enable_item")) {
                                for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                                    if(!worlds.contains(p.getLocation().getWorld().getName())){
                                        // The "SET" mode of createItem puts the item back; players
                                        // standing in a listed world are skipped.
                                        item.createItem(p, "SET");
                                    }

                                }
                                return true;
                            }

                        } else {
                            send.Error("There is not a task running from JoinLobby", player);
                        }

                    } else if (args[0].equals("start")) {
                        JL_Game_LSP game = new JL_Game_LSP(plugin);

                        FileConfiguration config = plugin.getConfig_YML();

                        // The flag is set in memory before gameTask runs and written to disk only
                        // afterwards, so a successful start leaves the file saved with Game_mode
                        // true.
                        if (!config.getBoolean("Configuration.Game_mode")) {
                            config.set("Configuration.Game_mode", true);
                            game.gameTask();
                            plugin.saveConfig_YML();

                            send.Done("Task has been enabled.", player);

                            if (plugin.getConfig_YML().getBoolean("Configuration.Enable_item")) {
                                for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                                    if(!worlds.contains(p.getLocation().getWorld().getName())){
                                        // Setting the slot to null empties it; if Item.Slot is
                                        // missing, getInt gives 0, which is the first hotbar slot.
                                        p.getInventory().setItem(config.getInt("Configuration.Item.Slot"), null);
                                    }
                                }
                                return true;
                            }

                        } else {
                            send.Error("Task already running!", player);
                        }


                    } else {
                         send.Error("Usage: /grc [stop/start]", player);
                    }
                }else{
                    send.Error("&cYou do not have permission to perform this command.", player);
                }
            } else {
                // With no arguments, only permitted players see the usage line, and everyone else
                // gets no reply at all.
                if (player.hasPermission("spawn.game") || (player.hasPermission("spawn.all")) || player.isOp()) {
                    send.Error("Usage: /grc [stop/start]", player);
                }
            }


        }else{
            // Console path: the same start and stop steps with no permission check, reporting
            // through standard output instead of chat.
            if(args.length > 0) {
                if (args[0].equals("stop")) {

                    FileConfiguration config = plugin.getConfig_YML();
                    JL_Item_LSP item = new JL_Item_LSP(plugin);
                    if (config.getBoolean("Configuration.Game_mode")) {
                        config.set("Configuration.Game_mode", false);
                        plugin.saveConfig_YML();
                        plugin.getServer().getScheduler().cancelTasks(plugin);
                        System.out.println("Task has been disabled.");

                        // Give the item back to players outside the disabled worlds
                        if (config.getBoolean("Configuration.Enable_item")) {
                            for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                                if(!worlds.contains(p.getLocation().getWorld().getName())){
                                    item.createItem(p, "SET");
                                }
                            }
                            return true;
                        }

                    } else {
                        System.out.println("There is not a task running from JoinLobby");
                    }

                } else if (args[0].equals("start")) {
                    JL_Game_LSP game = new JL_Game_LSP(plugin);
                    FileConfiguration config = plugin.getConfig_YML();

                    if (!plugin.getConfig_YML().getBoolean("Configuration.Game_mode")) {
                        config.set("Configuration.Game_mode", true);
                        game.gameTask();
                        plugin.saveConfig_YML();
                        System.out.println("Task has been enabled.");

                        if (config.getBoolean("Configuration.Enable_item")) {
                            for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                                if(!worlds.contains(p.getLocation().getWorld().getName())){
                                    p.getInventory().setItem(config.getInt("Configuration.Item.Slot"), null);
                                }
                            }
                            return true;
                        }

                    } else {
                        System.out.println("Task already running!");
                    }


                }
                else {
                    // An unknown subcommand and an empty argument list both print the same usage
                    // text.
                    System.out.println("Usage: /grc [stop/start]");
                }
            }else{
                System.out.println("Usage: /grc [stop/start]");
            }

        }
        // True is returned on every branch, so Bukkit never adds the command's registered usage
        // text for this executor.
        return true;
    }

}
