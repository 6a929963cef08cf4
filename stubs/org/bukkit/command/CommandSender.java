// Stand-in for Bukkit's CommandSender, and the console's.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String msg);

	default String getName() {
		return "CONSOLE";
	}

	/**
	 * Always true here; in Bukkit the answer depends on the sender.
	 */
	default boolean hasPermission(String permission) {
		return true;
	}
}
