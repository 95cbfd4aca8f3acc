// Stand-in for the Bukkit server API (not to be had here): the server's clock, in ticks (20 a second), and
// the plugins' delayed and repeating tasks, run on the server's own thread as the clock advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Server server;
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int lastId;

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    /** Runs the task after delay ticks, then every period ticks (at least one); returns its id. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, tick + Math.max(0, delay), Math.max(1, period)));
        return ++lastId;
    }

    /** Runs the task once, after delay ticks; returns its id. */
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(plugin, task, tick + Math.max(0, delay), 0));
        return ++lastId;
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** Advances the clock by that many ticks, running each task as it falls due; one that throws is reported. */
    public void advance(long ticks) {
        long end = tick + ticks;
        while (true) {
            Task next = null;
            for (Task task : tasks) {
                if (task.due < end && (next == null || task.due < next.due)) {
                    next = task;
                }
            }
            if (next == null) {
                break;
            }
            tick = next.due;
            next.due += next.period;
            if (next.period == 0) {
                tasks.remove(next);
            }
            try {
                next.runnable.run();
            } catch (RuntimeException e) {
                server.report("A task of " + next.plugin.getName() + " failed", e);
            }
        }
        tick = end;
    }

    private static class Task {
        final JavaPlugin plugin;
        final Runnable runnable;
        final long period;
        long due;

        Task(JavaPlugin plugin, Runnable runnable, long due, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}
