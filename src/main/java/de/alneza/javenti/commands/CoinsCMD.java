/*
 * Handles /coins with CoinSystem's static database calls, each of which creates a zero row for an
 * unknown name. With no arguments it shows the sender's balance, and with one it shows the named
 * player's. Three arguments (action, player, amount) let holders of javentis.* add, remove or set
 * coins. Any other argument count shows the sender's balance.
 */
package de.alneza.javenti.commands;

import de.alneza.javenti.CoinSystem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CoinsCMD implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("coins")) {
			if(args.length == 0) {
				sender.sendMessage(CoinSystem.prefix + "Du hast aktuell \u00A74"+CoinSystem.getCoins(sender.getName()) + "\u00A77 Coins");
			}else if(args.length == 1) {
				String target = args[0];
				sender.sendMessage(CoinSystem.prefix + "Der Spieler \u00A74"+target+"\u00A77 hat aktuell \u00A74"+CoinSystem.getCoins(target) + "\u00A77 Coins");
			}else if(args.length == 3) {
				String action = args[0];
				String coins = args[2];
				String player = args[1];
				if(CoinSystem.isNumeral(coins)) {
					if(sender.hasPermission("javentis.*")) {
						if(action.equalsIgnoreCase("add")) {
							sender.sendMessage(CoinSystem.prefix + "Du hast dem Spieler \u00A74"+player+" "+coins+"\u00A77 hinzugefügt");
							// Reads the stored value, then writes the sum: with 120 stored, adding
							// 50 stores 170. The confirmation is sent before the write.
							CoinSystem.setCoins(player, CoinSystem.getCoins(player) +Integer.parseInt(coins));
						}else if(action.equalsIgnoreCase("remove")) {
							sender.sendMessage(CoinSystem.prefix + "Du hast dem Spieler \u00A74"+player+" "+coins+"\u00A77 abgezogen");
							// The result can go below zero: with 20 stored, removing 50 stores
							// -30.
							CoinSystem.setCoins(player, CoinSystem.getCoins(player) -Integer.parseInt(coins));
						}else if(action.equalsIgnoreCase("set")) {
							sender.sendMessage(CoinSystem.prefix + "Der Spieler \u00A74"+player+" \u00A77hat nun \u00A74"+coins+"\u00A77 Coins");
							CoinSystem.setCoins(player, Integer.parseInt(coins));
						}else {
							// An unknown action falls back to showing the sender's own balance.
							sender.sendMessage(CoinSystem.prefix + "Du hast aktuell \u00A74"+CoinSystem.getCoins(sender.getName()) + "\u00A77 Coins");	
						}
						
						
					}else {
						sender.sendMessage(CoinSystem.prefix + "Du hast aktuell \u00A74"+CoinSystem.getCoins(sender.getName()) + "\u00A77 Coins");
					}
				}else {
					sender.sendMessage(CoinSystem.prefix + "Du musst eine \u00A74Zahl \u00A77angeben");
				}
				
			}else {
				sender.sendMessage(CoinSystem.prefix + "Du hast aktuell \u00A74"+CoinSystem.getCoins(sender.getName()) + "\u00A77 Coins");
			}
		}
		// With false returned, Bukkit also sends the command's usage message, if one is defined.
		return false;
	}

}
