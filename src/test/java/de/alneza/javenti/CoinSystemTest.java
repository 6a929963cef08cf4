/*
 * Starts the plugin in the stub server through Bukkit.main, feeds it console lines on standard
 * input and checks the printed text. Coin rows live in MySQL and persist between runs.
 */
package de.alneza.javenti;

import static org.junit.Assert.assertTrue;

import java.io.*;

import org.bukkit.Bukkit;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.Test;

public class CoinSystemTest implements Listener {

	/**
	 * Runs until the lines end or stop is read; afterwards standard output is restored but
	 * standard input is not.
	 */
	static String run(String lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(null);
		System.setOut(console);
		return out.toString("UTF-8");
	}

	@Test
	public void startWritesConfigAndConnects() throws Exception {
		File config = new File("plugins/CoinSystem/config.yml");
		config.delete();
		String out = run("stop");
		assertTrue(out, config.exists() && !out.contains("fehlgeschlagen") && out.contains("\u00A7aaktiviert") && out.contains("\u00A7cdeaktiviert"));
	}

	@Test
	public void newPlayerHasNoCoins() throws Exception {
		// The time stamp avoids a row left by earlier runs.
		String name = "New" + System.currentTimeMillis();
		assertTrue(run("join " + name + "\n" + name + " /coins").contains("Du hast aktuell \u00A740\u00A77 Coins"));
	}

	@Test
	public void showsAnotherPlayersCoinsEvenWithAQuote() throws Exception {
		assertTrue(run("join Op op\nOp /coins set O'Neil 4\nOp /coins O'Neil").contains("\u00A74O'Neil\u00A77 hat aktuell \u00A744\u00A77"));
	}

	@Test
	public void onlyOperatorsChangeCoinsAndOnlyByNumbers() throws Exception {
		// Set 10, then add 5 gives 15, then the console's remove 3 gives 12; Bob's set 99 is
		// refused without op, and 1.5 is refused as no number.
		String out = run("join Op op\njoin Bob\nOp /coins set Bob 10\nOp /coins add Bob 5\nconsole /coins remove Bob 3\n"
				+ "Bob /coins set Bob 99\nOp /coins add Bob 1.5\nBob /coins");
		assertTrue(out, out.contains("Du musst eine \u00A74Zahl") && out.contains("Du hast aktuell \u00A7412\u00A77"));
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (e.getPlayer().getName().equals("Dan")) {
			CoinSystem.loadCoins.put(e.getPlayer(), 7);
		}
	}

	@Test
	public void joinWritesCachedCoins() throws Exception {
		// Registered before the plugin starts, so this handler runs ahead of any listener that
		// onEnable adds; the stub keeps it for later tests in this JVM.
		Bukkit.getPluginManager().registerEvents(this, null);
		assertTrue(run("join Op op\nOp /coins set Dan 0\njoin Dan\nOp /coins Dan").contains("\u00A74Dan\u00A77 hat aktuell \u00A747\u00A77"));
	}
}
