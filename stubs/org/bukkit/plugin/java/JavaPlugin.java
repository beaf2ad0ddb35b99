// Stand-in for Bukkit's plugin base class; it is its own config too.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Server server;
	private String name;
	private Path file;
	private final Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
	private Map<String, Object> values;

	public void init(Server server, String name) {
		this.server = server;
		this.name = name;
		this.file = Path.of("plugins", name, "config.yml");
	}

	public void onEnable() {}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

	public Server getServer() { return server; }

	public Logger getLogger() { return Logger.getLogger(name); }

	/**
	 * Returns the plugin itself, where Bukkit returns a FileConfiguration.
	 */
	public JavaPlugin getConfig() {
		if (values == null) reloadConfig();
		return this;
	}

	public JavaPlugin options() { return this; }

	public void copyDefaults(boolean copy) {
		if (copy) defaults.forEach(values::putIfAbsent);
	}

	private Object get(String key) { return values.getOrDefault(key, defaults.get(key)); }

	public String getString(String key) { return (String) get(key); }

	public double getDouble(String key) { return ((Number) get(key)).doubleValue(); }

	public boolean getBoolean(String key) { return (Boolean) get(key); }

	public void set(String key, Object value) { values.put(key, value); }

	public void saveConfig() {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dumpAsMap(getConfig().values));
		} catch (IOException e) {
			// Bukkit logs a failed save instead of throwing as this stub does.
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		try {
			values = Files.exists(file) ? new Yaml().load(Files.readString(file)) : new LinkedHashMap<>();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
