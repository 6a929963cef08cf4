/*
 * Keeps a per-player coin count in a MySQL table, as a Bukkit plugin that also listens for player
 * events. onEnable stores the instance, loads the config, connects, creates the table, registers
 * the listener and the /coins executor. onDisable writes back each online player's cached count
 * and then disconnects. Reads and writes first call playerExists, and a missing name gets a zero
 * row from createPlayer. A static map caches counts per Player, and join, quit and shutdown write
 * the cached value back through setCoins.
 */
package de.alneza.javenti;

import de.alneza.javenti.commands.CoinsCMD;
import de.alneza.javenti.mysql.MySQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CoinSystem extends JavaPlugin implements Listener{

	/**
	 * The config value is used as the table name in every query below, and all of these getters
	 * read through instance, so they need onEnable to have run first.
	 */
	public static String getDataBase() {
		return getInstance().getConfig().getString("Config.Database");
	}

	public static String getHost() {
		return getInstance().getConfig().getString("Config.Host");
	}

	public static String getPassword() {
		return getInstance().getConfig().getString("Config.Password");
	}

	public static String getPort() {
		return getInstance().getConfig().getString("Config.Port");
	}

	public static String getUserName() {
		return getInstance().getConfig().getString("Config.Username");
	}

	public static String prefix = "\u00A7eCoinSystem \u00A78\u279C \u00A77";
	
	public static CoinSystem instance;
	
	@Override
	public void onEnable() {
		// This comes first because the static config getters used for the connection and the
		// queries all go through instance.
		instance = this;
		loadConfig();
		MySQL.connect();
		MySQL.createTable();
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("coins").setExecutor(new CoinsCMD());
		sendConsoleMessage("Das Plugin wurde \u00A7aaktiviert");
	}

	@Override
	public void onDisable() {
		// Each online player's cached count is written back here, before the next step closes the
		// connection.
		for(Player all :Bukkit.getOnlinePlayers()) {
			loadHashCoinsIntoSQL(all);
		}
		MySQL.Disconnect();
		sendConsoleMessage("Das Plugin wurde \u00A7cdeaktiviert");
	}
	
	public static void sendConsoleMessage(String msg) {
		Bukkit.getConsoleSender().sendMessage(prefix + msg);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// The cached value is written for this player; if the map has no entry, unboxing the null
		// throws and the empty catch leaves the row as it was.
		loadHashCoinsIntoSQL(e.getPlayer());
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		loadHashCoinsIntoSQL(e.getPlayer());
	}
	
	
	public void loadConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
	
	// Escapes backslashes and single quotes for use inside a quoted SQL string literal
	private static String escape(String value) {
		// For example, O'Neil becomes O''Neil, and a null name passes through as null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public static void setCoins(String name, int coins) {
		// When no row matches, createPlayer inserts one with 0, and the recursive call then takes
		// the update branch.
		if (playerExists(name)) {
			MySQL.update("UPDATE " + getDataBase() + " SET pCoins = '"
					+ coins + "' WHERE Name = '" + escape(name) + "';");
		} else {
			createPlayer(name);
			setCoins(name, coins);
		}
	}
	
	/**
	 * Keyed by the Player object rather than the name, and only InsertCoinsIntoHash adds entries.
	 */
	public static HashMap<Player, Integer> loadCoins = new HashMap<Player, Integer>();
	
	public static void InsertCoinsIntoHash(Player p) {
		try {
			loadCoins.put(p, getCoins(p.getName()));
		}catch(Exception e) {
			
		}
	}
	
	public static int getCoins(String name) {
		int i = 0;
		if (playerExists(name)) {
			ResultSet rs = MySQL.getResult("SELECT * FROM " + getDataBase()
					+ " WHERE Name = '" + escape(name) + "';");
			try {
				// When there is no row, i is never assigned, so it stays 0.
				if (rs.next()) {
					i = rs.getInt("pCoins");
				}
				i = rs.getInt("pCoins");
			} catch (SQLException e) {

			}
		} else {
			createPlayer(name);
			// The recursive call's result is dropped, so a name that was just inserted returns 0.
			getCoins(name);
		}
		return i;
	}

	public static boolean playerExists(String name) {
		// Returns true only when a row exists and its Name column is non-null; any SQLException
		// counts as absent.
		ResultSet rs = MySQL.getResult("SELECT * FROM " + getDataBase()
				+ " WHERE NAME = '" + escape(name) + "';");
		try {
			if (rs.next()) {
				if (rs.getString("Name") != null) {
					return true;
				}
				return false;
			}
			return false;
		} catch (SQLException e) {
			return false;
		}
	}

	public static void createPlayer(String name) {
		if (!playerExists(name)) {
			MySQL.update("INSERT INTO " + getDataBase()
					+ " (Name, pCoins) VALUES ('" + escape(name) + "' , '0');");
		} 
	}

	public static void loadHashCoinsIntoSQL(Player p) {
		try {
		setCoins(p.getName(), loadCoins.get(p));
		}catch(Exception e) {
			
		}
	}
	
	public static CoinSystem getInstance() {
		return instance;
	}
	
	public static boolean isNumeral(String s) {
		// The pattern is an optional minus sign followed by digits, so "-5" matches but "5.0" and
		// "" do not; length is not limited, so digits beyond int range still match.
		return s.matches("-?\\d+");
	}
 }
