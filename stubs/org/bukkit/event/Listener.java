// Stand-in for the Bukkit server API (not to be had here): a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
