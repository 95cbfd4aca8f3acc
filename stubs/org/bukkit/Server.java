// Stand-in for the Bukkit server API (not to be had here): the server's state (worlds, online players,
// commands, plugins, services, scheduler) as the stand-in server in stubs/standin holds it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager(this);
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = message -> System.out.println(ChatColor.stripColor(message));

    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public CommandSender getConsoleSender() { return console; }
    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
    /**
     * Only an exact, case-sensitive name finds a player here, while Bukkit's getPlayer also
     * matches a case-insensitive prefix of an online player's name.
     */
    public Player getPlayer(String name) { return players.get(name); }

    public void addPlayer(Player player) {
        players.put(player.getName(), player);
    }

    public World getWorld(String name) {
        if (name == null) {
            throw new IllegalArgumentException("World name cannot be null");
        }
        return worlds.get(name);
    }

    public World createWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
    }

    /** Runs a command line as the sender; a command that throws is reported and the server goes on. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandLine == null) {
            throw new IllegalArgumentException("Command line cannot be null");
        }
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || !command.isExecutable()) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            report("An error occurred while running '" + commandLine + "'", e);
            return false;
        }
    }

    public void report(String what, Throwable error) {
        System.out.println(what + ": " + error);
        error.printStackTrace();
    }
}
