/*
 * Handles the /spawn command for players and for non-player senders, dispatching on the first
 * argument to subcommands that show help, set, list, locate, delete, reset, teleport to and reload
 * spawn points. Spawn data is read through JL_Worlds_File under Worlds.Spawns.<name> and
 * Worlds.Group.<group>, while rank groups come from Config.Ranks in the plugin config. Writes,
 * deletions and teleports are handed to JL_Location_LSP, built fresh for each use. Players get
 * messages through JL_output and must hold a per-subcommand permission, operator status or
 * spawn.all; other senders print to standard output, skip permission checks and have no set or
 * teleport.
 */
package bwt.commands;

import bwt.files.JL_Worlds_File;
import bwt.lsp.JL_Location_LSP;
import bwt.main.JLMain;
import bwt.messages.JL_output;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Keeps the plugin reference so every call can read its config and pass it to the JL_Worlds_File
 * and JL_Location_LSP helpers it creates.
 */
public class JL_Spawn implements CommandExecutor {
    private JLMain plugin;
    public JL_Spawn(JLMain plugin) { this.plugin = plugin; }
    //out stream
    JL_output send = new JL_output();

    /**
     * Returns true for everything except a non-player call with no arguments, where false makes
     * Bukkit also print the usage text declared for the command.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Created on every player call, even when the chosen subcommand never uses it; only
            // list and reload read from this instance.
            JL_Worlds_File wf = new JL_Worlds_File(plugin);
            // Without arguments a player is teleported further below; subcommand names are matched
            // case-sensitively, so "Help" falls to the default branch.
            if(args.length > 0) {
                switch(args[0]) {
                    case "help":
                        // Help is shown to everyone, but only holders of spawn.help, operators or
                        // spawn.all see the full list; every other subcommand refuses outright
                        // unless the player has its own spawn.* node, is an operator or has
                        // spawn.all.
                        if (player.hasPermission("spawn.help") || player.isOp() || player.hasPermission("spawn.all")) {
                            send.Done("Available commands: ",player);
                            send.Done("&b- /spawn",player);
                            send.Done("&b- /spawn help",player);
                            send.Done("&b- /spawn set",player);
                            send.Done("&b- /spawn set <name>",player);
                            send.Done("&b- /spawn set <name> <group>",player);
                            send.Done("&b- /spawn delete_group [group]",player);
                            send.Done("&b- /spawn delete_spawn [spawn]",player);
                            send.Done("&b- /spawn list",player);
                            send.Done("&b- /spawn reload",player);
                            send.Done("&b- /spawn reset",player);
                            send.Done("&b- /spawn location [spawn]",player);
                            send.Done("&b- /spawn teleport [spawn]",player);
                        } else {
                            send.Done("Available commands: ",player);
                            send.Done("&b- /spawn",player);
                            send.Done("&b- /spawn help",player);
                        }
                        break;

                    case "delete_group":
                        // delete_group and delete_spawn share the spawn.delete node.
                        if (player.hasPermission("spawn.delete") || player.isOp() || player.hasPermission("spawn.all")) {
                            JL_Location_LSP loc = new JL_Location_LSP(plugin);
                            // Exactly two arguments are required, so a name split into several
                            // words by Bukkit's space splitting gets the usage error; the player
                            // is passed with the tag "player", while the console branch calls the
                            // same method with null and "console".
                            if(args.length == 2)
                                loc.deleteList_LSP(args[1], player,"player");
                            else
                                send.Error("Recommended command: /spawn delete_group <group spawn name>", player);
                        } else {
                            send.Error("&cYou do not have permission to perform this command.", player);
                        }
                        break;

                    case "delete_spawn":
                        if (player.hasPermission("spawn.delete") || player.isOp() || player.hasPermission("spawn.all")) {
                            JL_Location_LSP loc = new JL_Location_LSP(plugin);
                            // Same exact-count rule and caller tag as delete_group, but the name
                            // goes to singleDelete_LSP.
                            if(args.length == 2)
                                loc.singleDelete_LSP(args[1], player,"player");
                            else
                                send.Error("Recommended command: /spawn delete_spawn <spawn name>", player);
                        } else {
                            send.Error("&cYou do not have permission to perform this command.", player);
                        }
                        break;

                    case "set":
                        if (player.hasPermission("spawn.set") || player.isOp() || player.hasPermission("spawn.all")) {
                            // The argument count picks the call: /spawn set gives name User_world
                            // and group User, /spawn set lobby gives name lobby and group User,
                            // and /spawn set lobby vip gives name lobby and group vip; words after
                            // the third are ignored.
                            JL_Location_LSP loc = new JL_Location_LSP(plugin);
                            //check if args contain a location name
                            if (args.length >= 2){
                                if(args.length >= 3){
                                    //set location case 3
                                    loc.setLocation_LSP(player,args[1],args[2]);
                                }
                                else{
                                    //set location case 2
                                    loc.setLocation_LSP(player,args[1],"User");
                                }
                            }
                            else{
                                //set a case 1
                                loc.setLocation_LSP(player,"User_world","User");
                            }
                        } else {
                            send.Error("&cYou do not have permission to perform this command.", player);
                        }
                        break;

                    case "list":
                        if (player.hasPermission("spawn.list") || player.isOp() || player.hasPermission("spawn.all")) {
                            // Group names come from Config.Ranks in the plugin config, not from
                            // the worlds file, so a group that exists only under Worlds.Group is
                            // never shown.
                            FileConfiguration config = this.plugin.getConfig();
                            FileConfiguration world_file_here = wf.getWorlds_YML();
                            List<String> groups = config.getStringList("Config.Ranks");
                            send.Done("Registered ranks group: &b"+groups, player);
                            for (int i = 0; i < groups.size(); i++) {
                                // Each group's spawns are read from Worlds.Group.<group>; with
                                // ranks [default, vip] the player gets one header line followed by
                                // two lines, one per group, each holding that group's spawn list.
                                List<String> spawns = world_file_here.getStringList("Worlds.Group."+groups.get(i));
                                send.Done("Spawns for group " + groups.get(i) + ": &b" + spawns, player);
                            }
                            break;
                        } else {
                            send.Error("&cYou do not have permission to perform this command.", player);
                        }
                        break;

                    case "reload":
                        if (player.hasPermission("spawn.reload") || player.isOp() || player.hasPermission("spawn.all")) {
                            // Reloads the plugin config and then asks JL_Worlds_File to reload the
                            // worlds file; no spawn data is changed here.
                            plugin.reloadConfig();
                            wf.reloadWorld_YML();
                            send.Done("Files has been reloaded!",player);
                            break;
                        } else {
                            send.Error("&cYou do not have permission to perform this command.", player);
                        }
                        break;

                    case "reset":
                        if (player.hasPermission("spawn.reset") || player.isOp() || player.hasPermission("spawn.all")) {
                            JL_Location_LSP allDelete = new JL_Location_LSP(plugin);
                            // reset_LSP receives the player and the "player" tag; the console
                            // branch calls it with null and "console" and without any permission
                            // check.
                            allDelete.reset_LSP(player,"player");
                            break;
                        } else {
                            send.Error("&cYou do not have permission to perform this command.", player);
                        }
                        break;

                    case "location":
                        if (player.hasPermission("spawn.location") || player.isOp() || player.hasPermission("spawn.all")) {
                            // Needs exactly one spawn name after location; the name is looked up
                            // under Worlds.Spawns.
                            if(args.length == 2){
                                FileConfiguration world_file = wf.getWorlds_YML();
                                // The contains check keeps a missing name from printing Bukkit's
                                // defaults, zero for each coordinate and null for the world.
                                if(world_file.contains("Worlds.Spawns." + args[1])){
                                    // X, Y and Z are shown as doubles, while Yaw and Pitch are
                                    // cast to float, the type Bukkit's Location uses for those
                                    // angles.
                                    send.Done("Showing coordinates for " + args[1] + ": " +
                                            "&bX: &e" + world_file.getDouble("Worlds.Spawns."+args[1]+".X") + "&a, " +
                                            "&bY: &e" + world_file.getDouble("Worlds.Spawns."+args[1]+".Y") + "&a, " +
                                            "&bZ: &e" + world_file.getDouble("Worlds.Spawns."+args[1]+".Z") + "&a, " +
                                            "&bYaw: &e" + (float)world_file.getDouble("Worlds.Spawns."+args[1]+".Yaw") + "&a, " +
                                            "&bPitch: &e" +(float) world_file.getDouble("Worlds.Spawns."+args[1]+".Pitch") + "&a, " +
                                            "&bWorld: &e" + world_file.getString("Worlds.Spawns."+args[1]+".World"),player);
                                } else {
                                    send.Error("That location does not exist.",player);
                                }
                            } else {
                                send.Error("Recommended command: /spawn location <spawn name>", player);
                            }
                            break;
                        } else {
                            send.Error("&cYou do not have permission to perform this command.", player);
                        }
                        break;

                    case "teleport":
                        if (player.hasPermission("spawn.teleport") || player.isOp() || player.hasPermission("spawn.all")) {
                            // With exactly one spawn name the work is handed to rawTeleport_LSP;
                            // any other count gets the usage hint.
                            if(args.length == 2){
                                JL_Location_LSP teleport = new JL_Location_LSP(plugin);
                                teleport.rawTeleport_LSP(player,args[1]);
                                break;
                            } else {
                                send.Error("Recommended command: /spawn teleport <spawn name>", player);
                            }
                        } else {
                            send.Error("&cYou do not have permission to perform this command.", player);
                        }
                        break;

                    default:
                        // Any other first word, including a known subcommand in different letter
                        // case, ends here.
                        send.Error("&cThat command does not exist. " +
                                "Usage /spawn help for view the list of available commands.", player);
                }
            } else{
                // Bare /spawn needs no permission and leaves the choice of destination to
                // teleportPlayer_LSP.
                JL_Location_LSP location = new JL_Location_LSP(plugin);
                location.teleportPlayer_LSP(player);
            }
        } else{
            // Reached by every non-player sender, such as the server console or a command block;
            // output goes to standard output rather than back to the sender, and no permissions
            // are checked.
            if (args.length == 0) {
                System.out.println("[JoinLobby]: That command does not exist! type /spawn help");
                // Returning false here makes Bukkit print the command's usage text after this
                // message.
                return false;
            }
            switch(args[0]) {
                case "help":
                    // The console list leaves out set and teleport, which have no case in this
                    // branch and fall to the default below.
                    System.out.println("\n\nAvailable console commands:\n" +
                            "- spawn list\n" +
                            "- spawn delete_group [group]\n" +
                            "- spawn delete_spawn [spawn]\n" +
                            "- spawn reload\n" +
                            "- spawn help\n" +
                            "- spawn location [spawn]\n" +
                            "- spawn reset\n");
                    break;

                case "delete_group":
                    JL_Location_LSP location = new JL_Location_LSP(plugin);
                    // Same exact-count rule as for players, but the player argument is null and
                    // the tag is "console".
                    if (args.length == 2)
                        location.deleteList_LSP(args[1], null, "console");
                    else
                        System.out.println("Recommended command: /spawn delete_group <group spawn name>");
                    break;

                case "delete_spawn":
                    JL_Location_LSP loc = new JL_Location_LSP(plugin);
                    if(args.length == 2)
                        loc.singleDelete_LSP(args[1], null,"console");
                    else
                        System.out.println("Recommended command: /spawn delete_spawn <spawn name>");
                    break;

                case "list":
                    // Builds its own JL_Worlds_File because the player-side instance exists only
                    // inside the player branch; the output matches the player list without color
                    // codes.
                    JL_Worlds_File worldsFile = new JL_Worlds_File(plugin);
                    FileConfiguration config = this.plugin.getConfig();
                    FileConfiguration world_file_here = worldsFile.getWorlds_YML();
                    List<String> groups = config.getStringList("Config.Ranks");
                    System.out.println("Registered ranks group: "+groups);
                    for (int i = 0; i < groups.size(); i++) {
                        List<String> spawns = world_file_here.getStringList("Worlds.Group."+groups.get(i));
                        System.out.println("Spawns for group " + groups.get(i) + ": " + spawns);
                    }
                    break;

                case "location":
                    if(args.length == 2){
                        // Same lookup and contains guard as the player location case, printed
                        // without color codes.
                        JL_Worlds_File wfn = new JL_Worlds_File(plugin);
                        FileConfiguration world_file = wfn.getWorlds_YML();
                        if(world_file.contains("Worlds.Spawns." + args[1])){
                            System.out.println("Showing coordinates for " + args[1] + ": " +
                                    "X: " + world_file.getDouble("Worlds.Spawns." + args[1] + ".X") + ", " +
                                    "Y: " + world_file.getDouble("Worlds.Spawns." + args[1] + ".Y") + ", " +
                                    "Z: " + world_file.getDouble("Worlds.Spawns." + args[1] + ".Z") + ", " +
                                    "Yaw: " + (float) world_file.getDouble("Worlds.Spawns." + args[1] + ".Yaw") + ", " +
                                    "Pitch: " + (float) world_file.getDouble("Worlds.Spawns." + args[1] + ".Pitch") + ", " +
                                    "World: " + world_file.getString("Worlds.Spawns." + args[1] + ".World"));
                        } else {
                            System.out.println("That location does not exist.");
                        }
                        break;
                    }
                    else{
                        System.out.println("Recommended command: /spawn location <spawn name>");
                    }
                    break;

                case "reload":
                    plugin.reloadConfig();
                    // Same order as the player reload: plugin config first, then the worlds file.
                    JL_Worlds_File wfr = new JL_Worlds_File(plugin);
                    wfr.reloadWorld_YML();
                    System.out.println("[JoinLobby]: Files has been reloaded!");
                    break;

                case "reset":
                    JL_Location_LSP allDelete = new JL_Location_LSP(plugin);
                    // Resets with no confirmation or permission check; reset_LSP gets null as the
                    // player and the "console" tag.
                    allDelete.reset_LSP(null,"console");
                    break;

                // Unknown words are reported, yet the method still returns true below, so Bukkit
                // adds no usage text.
                default:
                    System.out.println("[JoinLobby]: That command does not exist! type /spawn help");
            }
        }

        return true;
    }
}
