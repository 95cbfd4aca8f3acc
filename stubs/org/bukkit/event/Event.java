// Stand-in for the Bukkit server API (not to be had here): an event that the plugin manager hands to the
// listeners; one that is cancelled does not happen.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
