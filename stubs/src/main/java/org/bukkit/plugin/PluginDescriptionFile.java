// Stand-in for the Bukkit API (no registry serves the real one): only the members this plugin calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says of a plugin: name, version, main class and commands. */
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public PluginDescriptionFile(InputStream pluginYml) {
		yaml = new Yaml().load(pluginYml);
		((Map<?, ?>) yaml.getOrDefault("commands", Map.of())).forEach((name, command) -> commands.put(
			name.toString(), new PluginCommand(String.valueOf(((Map<?, ?>) command).get("usage")))));
	}

	public String getName() {
		return yaml.get("name").toString();
	}

	public String getVersion() {
		return yaml.get("version").toString();
	}

	public String getMain() {
		return yaml.get("main").toString();
	}

	public Map<String, PluginCommand> getCommands() {
		return commands;
	}
}
