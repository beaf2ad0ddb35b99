// Stand-in for a Minecraft server; its main is the console.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private final Set<String> unloaded = new HashSet<>();
	private long tick;

	/**
	 * Any name not marked unloaded gives a new world here, while Bukkit gives null for a world
	 * that is not loaded.
	 */
	public World getWorld(String name) { return unloaded.contains(name) ? null : new World(name); }

	public Server getPluginManager() { return this; }

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) { tasks.computeIfAbsent(tick + ticks, t -> new ArrayList<>()).add(task); }

	private void callEvent(Object event) throws Exception {
		for (Listener listener : listeners)
			for (var m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		Server server = Bukkit.server = new Server();
		plugin.init(server, (String) yml.get("name"));
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		CommandSender console = message -> System.out.println("console: " + message);
		Location spawn = new Location(new World("world"), 0, 64, 0, 0, 0);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] w = in.nextLine().trim().split(" +");
			Player p = players.get(w[1]);
			switch (w[0]) {
				case "join" -> {
					players.put(w[1], p = new Player(w[1], w.length > 2 && w[2].equals("op"), spawn));
					server.callEvent(new PlayerJoinEvent(p));
				}
				case "move" -> {
					double[] n = Arrays.stream(w, 3, 8).mapToDouble(Double::parseDouble).toArray();
					p.teleport(new Location(new World(w[2]), n[0], n[1], n[2], (float) n[3], (float) n[4]));
				}
				case "unload" -> server.unloaded.add(w[1]);
				case "respawn" -> {
					server.callEvent(new PlayerRespawnEvent(p));
					p.teleport(spawn);
				}
				default -> {
					CommandSender sender = w[0].equals("console") ? console : players.get(w[0]);
					String name = w[1].substring(1);
					if (!plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(w, 2, w.length)))
						sender.sendMessage(((Map<String, Map<String, String>>) yml.get("commands")).get(name).get("usage").replace("<command>", name));
				}
			}
			// Each input line counts as one tick here, whereas a real server's ticks pass with
			// time.
			server.tasks.getOrDefault(++server.tick, List.of()).forEach(Runnable::run);
		}
	}
}
