// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String msg) {
		System.out.println("[" + name + "] " + msg);
	}

	/**
	 * Every permission follows the op flag alone here; Bukkit checks each permission node.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}
}
