/*
 * Keeps one shared JDBC connection to MySQL, built from the host, port, database, user name and
 * password that CoinSystem gives, and runs SQL text on it. connect must run before createTable,
 * update or getResult. Errors are reported or printed and then swallowed, and getResult gives null
 * when the query fails.
 */
package de.alneza.javenti.mysql;

import de.alneza.javenti.CoinSystem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

public class MySQL {

	public static Connection con;

	public static void connect() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + CoinSystem.getHost() + ":" + CoinSystem.getPort() + "/"
					+ CoinSystem.getDataBase(), CoinSystem.getUserName(), CoinSystem.getPassword());
		} catch (Exception e) {
			CoinSystem.sendConsoleMessage("Die MySQL-Verbindung ist \u00A7cfehlgeschlagen: " + e.getMessage());
		}
	}

	public static void Disconnect() {
		try {
			con.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void createTable() {
		// The table is named after the database, so both share one name.
		update("CREATE TABLE IF NOT EXISTS " + CoinSystem.getDataBase() + " (Name VARCHAR(100), pCoins INT)");
	}

	public static void update(String qry) {
		try {
			con.createStatement().executeUpdate(qry);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ResultSet getResult(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
