/*
 * Implements the spawn management command. With no argument a player is teleported by the location
 * helper; otherwise the first argument picks a subcommand that lists, shows, sets, deletes, resets
 * or teleports to spawns, reloads the YAML files, or applies a stored inventory. Nothing runs
 * while Configuration.Game_mode is true. Player subcommands each check their own permission, with
 * spawn.all or operator status as an override, and reply in chat; the console gets a smaller set
 * with no permission checks and plain standard-output text. Storage and teleport work is handed to
 * the location and inventory helpers, and this class only parses arguments and chooses the call.
 */
package bwt.jl.commands;

import bwt.jl.lsp.JL_Inventory_LSP;
import bwt.jl.lsp.JL_Location_LSP;
import bwt.jl.main.JLMain;
import bwt.jl.messages.JL_output;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JL_Spawn implements CommandExecutor {

    private JLMain plugin;

    public JL_Spawn(JLMain plugin){
        this.plugin = plugin;
    }

    /**
     * Shared reply helper: Done carries normal output and Error carries failures.
     */
    JL_output send = new JL_output();
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {


        // While game mode is on, nothing below runs: no reply is sent and the method still returns
        // true.
        if(!plugin.getConfig_YML().getBoolean("Configuration.Game_mode")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (args.length > 0) {
                    // Subcommand names are matched exactly, so "Reload" lands in the default
                    // error.
                    switch (args[0]) {
                        case "reload":
                            // Each refused check returns false, which makes Bukkit also send the
                            // usage text registered for the command, on top of this error message.
                            if(!player.hasPermission("spawn.reload") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Error("&cYou do not have permission to perform this command.", player);
                                return false;
                            }

                            // All three files are reloaded in turn, and the confirmation is sent
                            // whatever the reloads found.
                            plugin.reloadConfig_YML();
                            plugin.reloadSpawns_YML();
                            plugin.reloadInventory_YML();
                            send.Done("Files has been reloaded!", player);
                            break;

                        case "list":

                            if(!player.hasPermission("spawn.list") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Error("&cYou do not have permission to perform this command.", player);
                                return false;
                            }
                            // Rank names from the config are the keys under Spawns.Group. For
                            // Ranks [admin, vip] the player gets the rank list, then one line with
                            // admin's spawns and one with vip's; a rank with no entry shows an
                            // empty list.
                            List<String> groups = plugin.getConfig_YML().getStringList("Configuration.Ranks");
                            send.Done("Registered ranks group: &b" + groups, player);
                            for(int i = 0; i < groups.size(); i++){

                                List<String> spawns = plugin.getSpawns_YML().getStringList("Spawns.Group."+groups.get(i));
                                send.Done("Spawns for group " + groups.get(i) + ": &b" + spawns, player);

                            }

                            break;

                        case "help":
                            // Lacking spawn.help is not an error here: the player still gets the
                            // short list of the two commands open to everyone.
                            if(!player.hasPermission("spawn.help") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Done("Available commands: ", player);
                                send.Done("&b- /spawn", player);
                                send.Done("&b- /spawn help", player);
                                break;
                            }

                            send.Done("Available commands: ", player);
                            send.Done("&b- /spawn", player);
                            send.Done("&b- /spawn help", player);
                            send.Done("&b- /spawn set", player);
                            send.Done("&b- /spawn set <name>", player);
                            send.Done("&b- /spawn set <name> <group>", player);
                            send.Done("&b- /spawn delete_group [group]", player);
                            send.Done("&b- /spawn delete_spawn [spawn]", player);
                            send.Done("&b- /spawn list", player);
                            send.Done("&b- /spawn reload", player);
                            send.Done("&b- /spawn reset", player);
                            send.Done("&b- /grc start &c, View manual befor execute", player);
                            send.Done("&b- /grc stop &c, View manual befor execute", player);
                            send.Done("&b- /spawn location [spawn]", player);
                            send.Done("&b- /spawn teleport [spawn]", player);
                            send.Done("&b- /spawn inventory [group_inventory]", player);

                            break;

                        case "location":
                            if(!player.hasPermission("spawn.location") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Error("&cYou do not have permission to perform this command.", player);
                                return false;
                            }



                            // Exactly one name must follow; fewer or more arguments get the
                            // recommendation text.
                            if(args.length == 2){
                                // A spawn exists when its section Spawns.Spawns.<name> exists.
                                // Coordinates are read as doubles, while yaw and pitch are cast to
                                // float, the type a Bukkit Location uses for them.
                                if(plugin.getSpawns_YML().contains("Spawns.Spawns."+args[1])){
                                    send.Done("Showing coordinates for " + args[1] +": " +
                                            "&bX: &e"+ plugin.getSpawns_YML().getDouble("Spawns.Spawns."+args[1]+".X") + "&a, " +
                                            "&bY: &e"+ plugin.getSpawns_YML().getDouble("Spawns.Spawns."+args[1]+".Y") + "&a, " +
                                            "&bZ: &e"+ plugin.getSpawns_YML().getDouble("Spawns.Spawns."+args[1]+".Z")+ "&a, "+
                                            "&bYaw: &e"+(float)(plugin.getSpawns_YML().getDouble("Spawns.Spawns."+args[1]+".Yaw"))+ "&a, "+
                                            "&bPitch: &e"+(float)(plugin.getSpawns_YML().getDouble("Spawns.Spawns."+args[1]+".Pitch"))+ "&a, "+
                                            "&bWorld: &e"+ plugin.getSpawns_YML().getString("Spawns.Spawns."+args[1]+".World"), player);
                                }else{
                                    send.Error("That location does not exist.", player);
                                }

                            }else{
                                send.Error("Recommended command: /spawn location <spawn name>", player);
                            }



                            break;

                        case "delete_group":
                            if(!player.hasPermission("spawn.delete") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Error("&cYou do not have permission to perform this command.", player);
                                return false;
                            }
                            // Declared inside this case, but in scope for every later case of the
                            // switch, which is why delete_spawn and set assign loc without
                            // declaring it again.
                            JL_Location_LSP loc = new JL_Location_LSP(plugin);

                            if(args.length == 2) {
                                // The player and the mode string "player" are passed on; the
                                // console branch passes null and "console" to the same method.
                                loc.deleteList_LSP(args[1], player, "player");
                            }else{
                                send.Error("Recommended command: /spawn delete_group <group spawn name>", player);
                            }
                            break;

                        case "delete_spawn":

                            if(!player.hasPermission("spawn.delete") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Error("&cYou do not have permission to perform this command.", player);
                                return false;
                            }
                             loc = new JL_Location_LSP(plugin);
                            if(args.length == 2) {
                                loc.singleDelete_LSP(args[1], player, "player");
                            }else{
                                send.Error("Recommended command: /spawn delete_spawn <spawn name>", player);
                            }


                            break;

                        case "set":
                            if(!player.hasPermission("spawn.set") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Error("&cYou do not have permission to perform this command.", player);
                                return false;
                            }
                            loc = new JL_Location_LSP(plugin);
                            // Arguments fill in from the left with defaults. /spawn set stores
                            // under "User_world" in group "User", /spawn set hub uses name hub in
                            // group User, and /spawn set hub vip uses group vip; any fourth
                            // argument is ignored.
                            if(args.length >= 2){
                                if(args.length >= 3){
                                    loc.setLocation_LSP(player, args[1], args[2]);
                                }else{
                                    loc.setLocation_LSP(player, args[1], "User");
                                }

                            }else{
                                loc.setLocation_LSP(player, "User_world", "User");
                            }

                            break;
                        case "reset":
                            if(!player.hasPermission("spawn.reset") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Error("&cYou do not have permission to perform this command.", player);
                                return false;
                            }
                            JL_Location_LSP allDelete = new JL_Location_LSP(plugin);
                            // The helper's reset runs first; then game mode is switched off and
                            // Time_seconds is set to 60, and a single save writes both values.
                            allDelete.reset_LSP(player, "player");
                            plugin.getConfig_YML().set("Configuration.Game_mode", false);
                            plugin.getConfig_YML().set("Configuration.Time_seconds", 60);
                            plugin.saveConfig_YML();
                            break;

                        case "teleport":

                            if(!player.hasPermission("spawn.teleport") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Error("&cYou do not have permission to perform this command.", player);
                                return false;
                            }
                            // The raw name goes straight to rawTeleport_LSP, with no existence
                            // check here, unlike the location case.
                            if(args.length == 2){
                                JL_Location_LSP teleport = new JL_Location_LSP(plugin);
                                teleport.rawTeleport_LSP(player, args[1]);
                            }else{
                                send.Error("Recommended command: /spawn teleport <spawn name>", player);
                            }



                            break;
                        case "inventory":

                            if(!player.hasPermission("spawn.inventory") && !player.isOp() && !player.hasPermission("spawn.all")){
                                send.Error("&cYou do not have permission to perform this command.", player);
                                return false;
                            }

                            // The length test comes first, so args[1] is never read when only
                            // "inventory" was typed; a missing name and an unknown name both get
                            // the same error.
                            if(args.length >= 2 && plugin.getInventory_YML().contains("Inventory.Inventories."+args[1])){
                                JL_Inventory_LSP inv = new JL_Inventory_LSP(plugin);
                                // The section prefix and the name are passed separately, matching
                                // the path that was just checked.
                                inv.setMainInventory(player, "Inventory.Inventories.", args[1]);
                            }else{
                                send.Error("That inventory does not exist.", player);
                            }

                            break;
                        default:
                            send.Error("&cThat command does not exist. Usage /spawn help for view the list of available commands.", player);
                    }

                } else {

                    // With no argument at all, the player is sent to a spawn chosen by
                    // teleportPlayer_LSP.
                    JL_Location_LSP location = new JL_Location_LSP(plugin);
                    location.teleportPlayer_LSP(player);
                }


            } else {

                // Without arguments the console falls through to the default message
                switch (args.length > 0 ? args[0] : "") {
                    // Console subcommands run without permission checks; set, teleport and
                    // inventory have no case here, so they reach the default message.
                    case "reload":
                        plugin.reloadConfig_YML();
                        plugin.reloadSpawns_YML();
                        plugin.reloadInventory_YML();
                        System.out.println("[JoinLobby]: Files has been reloaded!");
                        break;

                    case "list":

                        // Same listing as the player branch, printed without color codes.
                        List<String> groups = plugin.getConfig_YML().getStringList("Configuration.Ranks");
                        System.out.println("Registered ranks group: " + groups);
                        for (int i = 0; i < groups.size(); i++) {

                            List<String> spawns = plugin.getSpawns_YML().getStringList("Spawns.Group." + groups.get(i));
                            System.out.println("Spawns for group " + groups.get(i) + ": " + spawns);

                        }

                        break;

                    case "help":
                        // The console help lists only the subcommands this switch handles.
                        System.out.println("\n\nAvailable console commands:\n" +
                                "- spawn list\n" +
                                "- spawn delete_group [group]\n" +
                                "- spawn delete_spawn [spawn]\n" +
                                "- spawn reload\n" +
                                "- spawn help\n" +
                                "- spawn location [spawn]\n" +
                                "- spawn reset\n"
                        );
                        break;

                    case "location":

                        if (args.length == 2) {
                            if (plugin.getSpawns_YML().contains("Spawns.Spawns." + args[1])) {
                                System.out.println("Showing coordinates for " + args[1] + ": " +
                                        "X: " + plugin.getSpawns_YML().getDouble("Spawns.Spawns." + args[1] + ".X") + ", " +
                                        "Y: " + plugin.getSpawns_YML().getDouble("Spawns.Spawns." + args[1] + ".Y") + ", " +
                                        "Z: " + plugin.getSpawns_YML().getDouble("Spawns.Spawns." + args[1] + ".Z") + ", " +
                                        "Yaw: " + (float) (plugin.getSpawns_YML().getDouble("Spawns.Spawns." + args[1] + ".Yaw")) + ", " +
                                        "Pitch: " + (float) (plugin.getSpawns_YML().getDouble("Spawns.Spawns." + args[1] + ".Pitch")) + ", " +
                                        "World: " + plugin.getSpawns_YML().getString("Spawns.Spawns." + args[1] + ".World"));
                            } else {
                                System.out.println("That location does not exist.");
                            }

                        } else {
                            System.out.println("Recommended command: /spawn location <spawn name>");
                        }


                        break;

                    case "delete_group":
                        JL_Location_LSP location = new JL_Location_LSP(plugin);

                        if (args.length == 2) {
                            // With no player to pass, null is given together with the "console"
                            // mode string.
                            location.deleteList_LSP(args[1], null, "console");
                        } else {
                            System.out.println("Recommended command: /spawn delete_group <group spawn name>");
                        }
                        break;

                    case "delete_spawn":
                        JL_Location_LSP loc = new JL_Location_LSP(plugin);
                        if (args.length == 2) {
                            loc.singleDelete_LSP(args[1], null, "console");
                        } else {
                            System.out.println("Recommended command: /spawn delete_spawn <spawn name>");
                        }


                        break;
                    case "reset":
                        JL_Location_LSP allDelete = new JL_Location_LSP(plugin);
                        // Same order as the player reset: the helper reset, then Game_mode false
                        // and Time_seconds 60, then one save.
                        allDelete.reset_LSP(null, "console");
                        plugin.getConfig_YML().set("Configuration.Game_mode", false);
                        plugin.getConfig_YML().set("Configuration.Time_seconds", 60);
                        plugin.saveConfig_YML();
                        break;

                    default:
                        System.out.println("[JoinLobby]: That command does not exist! type /spawn help");

                }

            }
        }

        // Every path reaches this except a refused permission check, so only a refused check makes
        // Bukkit show the registered usage.
        return true;
    }
}
