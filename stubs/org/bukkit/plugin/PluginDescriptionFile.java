// Stand-in for the Bukkit server API (not to be had here): a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<?, ?> yml;

    public PluginDescriptionFile(InputStream stream) {
        yml = new Yaml().load(stream);
    }

    public String getName() { return get("name"); }
    public String getVersion() { return get("version"); }
    public String getWebsite() { return get("website"); }
    public String getMain() { return get("main"); }

    /** The names of the commands it declares. */
    @SuppressWarnings("unchecked")
    public Set<String> getCommands() {
        Object commands = yml.get("commands");
        return commands instanceof Map ? ((Map<String, ?>) commands).keySet() : Collections.<String>emptySet();
    }

    private String get(String key) {
        Object value = yml.get(key);
        return value == null ? null : value.toString();
    }
}
