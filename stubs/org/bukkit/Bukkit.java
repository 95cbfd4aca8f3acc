// Stand-in for the Bukkit server API (not to be had here): static access to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    /**
     * This stub replaces any earlier server, while Bukkit itself throws
     * UnsupportedOperationException once a server is set.
     */
    public static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() { return server; }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static CommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static Inventory createInventory(Object holder, int size, String title) {
        if (size <= 0 || size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, not " + size);
        }
        return new Inventory(size, title);
    }
}
