// Stand-in for Bukkit and a Minecraft server: loads the plugin of plugin.yml and reads console lines.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static final Map<String, Player> players = new HashMap<>();
	private static final PluginManager pluginManager = new PluginManager();

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static CommandSender getConsoleSender() {
		// Each call makes a new sender that prints to standard output and has every permission,
		// whereas Bukkit returns one console sender.
		return System.out::println;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	// Console lines: join <name> [op], quit <name>, <name>|console /<command> <args>, stop
	public static void main(String[] args) throws Exception {
		Map<?, ?> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = yml;
		plugin.config = new FileConfiguration(new File("plugins/" + yml.get("name") + "/config.yml"));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			String[] w = line.split(" ");
			try {
				if (w[0].equals("join")) {
					players.put(w[1], new Player(w[1], w.length > 2));
					pluginManager.callEvent(new PlayerJoinEvent(players.get(w[1])));
				} else if (w[0].equals("quit")) {
					pluginManager.callEvent(new PlayerQuitEvent(players.remove(w[1])));
				} else {
					Command cmd = plugin.getCommand(w[1].substring(1));
					// The result of onCommand is ignored, so a false return shows no usage text,
					// unlike Bukkit.
					cmd.executor.onCommand(w[0].equals("console") ? getConsoleSender() : players.get(w[0]), cmd, cmd.getName(), Arrays.copyOfRange(w, 2, w.length));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}
}
