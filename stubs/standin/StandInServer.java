// Stand-in for a Bukkit server, which can't be had here: it does the host's part on the stand-in API of
// stubs/. It creates the world "world", enables the stand-in Vault (unless --without-vault), loads the plugin
// that plugin.yml on the classpath names, with its data folder at plugins/<name>/, and enables it. Then it
// reads console lines until "stop" or the end of input (see README), and disables the plugins.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.NoSuchElementException;

import net.milkbowl.vault.Vault;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    private final Server server = new Server();
    private final File root;
    private final Vault vault;

    public StandInServer(File root, boolean withVault) throws IOException, ReflectiveOperationException {
        this.root = root;
        Bukkit.setServer(server);
        server.createWorld("world");
        vault = withVault ? (Vault) load(new ByteArrayInputStream(
                "name: Vault\nversion: stand-in\nmain: net.milkbowl.vault.Vault\n".getBytes(StandardCharsets.UTF_8))) : null;
        try (InputStream pluginYml = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            load(pluginYml);
        }
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        StandInServer host = new StandInServer(new File("."), !Arrays.asList(args).contains("--without-vault"));
        System.out.println("Stand-in server ready: one line a command (join, perm, as, move, hold, use, click, drop, "
                + "die, wait, show, or a console command), stop to end.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && host.run(line)) {
            // Each line has run.
        }
        host.stop();
    }

    private JavaPlugin load(InputStream yml) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(yml);
        for (String command : description.getCommands()) {
            server.registerCommand(new PluginCommand(command));
        }
        JavaPlugin plugin = JavaPlugin.load(server, description, new File(root, "plugins/" + description.getName()));
        server.getPluginManager().enablePlugin(plugin);
        return plugin;
    }

    public Server getServer() {
        return server;
    }

    public void stop() {
        server.getPluginManager().disablePlugins();
    }

    /** Runs one console line; false for "stop". */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "":
                    break;
                case "stop":
                    return false;
                case "join":
                    join(words);
                    break;
                case "perm":
                    player(words[1]).addPermission(words[2]);
                    break;
                case "as":
                    server.dispatchCommand(player(words[1]), line.trim().split("\\s+", 3)[2]);
                    break;
                case "move":
                    move(player(words[1]), words);
                    break;
                case "hold":
                    player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                    break;
                case "use":
                    server.getPluginManager().callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_AIR));
                    break;
                case "click":
                    click(player(words[1]), Integer.parseInt(words[2]));
                    break;
                case "drop":
                    drop(player(words[1]));
                    break;
                case "die":
                    die(player(words[1]));
                    break;
                case "wait":
                    server.getScheduler().advance(Math.round(Double.parseDouble(words[1]) * 20));
                    break;
                case "show":
                    show(player(words[1]));
                    break;
                default:
                    server.dispatchCommand(server.getConsoleSender(), line.trim());
            }
        } catch (NoSuchElementException e) {
            System.out.println(e.getMessage());
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            System.out.println("Malformed line: " + line.trim());
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new NoSuchElementException("No player named " + name + " is online.");
        }
        return player;
    }

    // join <player> [group] [op]
    private void join(String[] words) {
        if (server.getPlayer(words[1]) != null) {
            System.out.println(words[1] + " is already online.");
            return;
        }
        // Every join places the player at 0, 64, 0 in "world", whereas a real server restores a
        // returning player's saved position.
        Player player = new Player(words[1], new Location(server.getWorld("world"), 0, 64, 0, 0, 0),
                words.length > 3 && words[3].equals("op"));
        if (vault != null) {
            vault.getPermission().setPrimaryGroup(player.getName(), words.length > 2 ? words[2] : "default");
        }
        server.addPlayer(player);
        System.out.println(player.getName() + " joined the game");
        server.getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    // move <player> <world> <x> <y> <z> [yaw pitch]
    private void move(Player player, String[] words) {
        World world = server.createWorld(words[2]);
        player.teleport(new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                words.length > 7 ? Float.parseFloat(words[6]) : 0, words.length > 7 ? Float.parseFloat(words[7]) : 0));
    }

    // A click on a slot of the menu open, or of the player's own inventory when none is.
    private void click(Player player, int slot) {
        Inventory view = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
        view.getItem(slot); // a slot outside the inventory makes the line malformed
        InventoryClickEvent event = new InventoryClickEvent(player, view, slot);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // An uncancelled click just empties the slot, whereas on a real server the item moves
            // to the cursor.
            view.setItem(slot, null);
        }
    }

    private void drop(Player player) {
        int held = player.getInventory().getHeldItemSlot();
        if (player.getInventory().getItem(held) == null) {
            System.out.println(player.getName() + " holds nothing to drop.");
            return;
        }
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, new Item(player.getInventory().getItem(held)));
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // The whole held stack leaves the slot, whereas a real server's drop key drops one
            // item unless the player drops the full stack.
            player.getInventory().setItem(held, null);
        }
    }

    private void die(Player player) {
        player.die();
        PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
        server.getPluginManager().callEvent(event);
        if (!event.getKeepInventory()) {
            // Without keepInventory the items are simply cleared, whereas a real server drops them
            // into the world as the event's drops.
            player.getInventory().clear();
        }
        if (event.getDeathMessage() != null) {
            System.out.println(event.getDeathMessage());
        }
    }

    private void show(Player player) {
        Location at = player.getLocation();
        System.out.println(player.getName() + (player.isDead() ? " (dead)" : "") + ": " + at.getWorld().getName() + " "
                + at.getX() + " " + at.getY() + " " + at.getZ() + ", yaw " + at.getYaw() + " pitch " + at.getPitch()
                + ", held slot " + player.getInventory().getHeldItemSlot());
        showItems("  slot ", player.getInventory());
        if (player.getOpenInventory() != null) {
            System.out.println("  menu open: " + ChatColor.stripColor(player.getOpenInventory().getTitle()));
            showItems("  menu slot ", player.getOpenInventory());
        }
    }

    private static void showItems(String prefix, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println(prefix + slot + ": " + item.getType() + " x" + item.getAmount()
                        + (item.hasItemMeta() ? " " + ChatColor.stripColor(item.getItemMeta().getDisplayName()) : ""));
            }
        }
    }
}
