// Stand-in for the Bukkit server API (not to be had here): the enabled plugins and their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Server server;
    private final Map<String, JavaPlugin> enabled = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public boolean isPluginEnabled(String name) {
        return enabled.containsKey(name);
    }

    /** Enables the plugin; one whose onEnable throws is reported and disabled. */
    public void enablePlugin(JavaPlugin plugin) {
        enabled.put(plugin.getName(), plugin);
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            server.report("Error while enabling " + plugin.getName(), e);
            disablePlugin(plugin);
        }
    }

    /** Calls onDisable, cancels the plugin's tasks and drops its listeners. */
    public void disablePlugin(JavaPlugin plugin) {
        if (enabled.remove(plugin.getName()) == null) {
            return;
        }
        try {
            plugin.onDisable();
        } catch (RuntimeException e) {
            server.report("Error while disabling " + plugin.getName(), e);
        }
        // Services that the plugin registered stay registered here, whereas Bukkit's disablePlugin
        // also unregisters them from the ServicesManager.
        server.getScheduler().cancelTasks(plugin);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    /** Disables every plugin, the last enabled first. */
    public void disablePlugins() {
        List<JavaPlugin> plugins = new ArrayList<>(enabled.values());
        Collections.reverse(plugins);
        plugins.forEach(this::disablePlugin);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    /** Hands the event to each method that takes its type; one that throws is reported, the others go on. */
    public void callEvent(Event event) {
        // Handlers run in the order they were registered, whereas Bukkit orders them by each
        // handler's EventPriority.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)
                    || event.isCancelled() && handler.method.getAnnotation(EventHandler.class).ignoreCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                server.report("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class Handler {
        final Listener listener;
        final Method method;
        final JavaPlugin plugin;

        Handler(Listener listener, Method method, JavaPlugin plugin) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }
    }
}
