package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.Bukkit;

/**
 * The one database connection. setMessages fills the static settings from config.yml before
 * connect is called.
 */
public class MySQL {

	static Main plugin = Main.getInstance();
	public static String host = "";
	public static String port = "";
	public static String database = "";
	public static String username = "";
	public static String password = "";
	static Connection con;

	public static boolean isConnected() {
		return con != null;
	}

	/**
	 * message tells the console whether the connection could be opened.
	 */
	public static void connect(boolean message) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
			if (message) {
				Bukkit.getConsoleSender().sendMessage(plugin.prefix + "§aThe MySQL connection has been opened!");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			if (message) {
				Bukkit.getConsoleSender().sendMessage(plugin.prefix + "§4Could not connect to MySQL!");
			}
		}
	}

	/**
	 * Does nothing when no connection is open.
	 */
	public static void disconnect(boolean message) {
		if (isConnected()) {
			try {
				con.close();
				con = null;
				if (message) {
					Bukkit.getConsoleSender().sendMessage(plugin.prefix + "§cThe MySQL connection has been closed!");
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static Connection getConnection() {
		return con;
	}
}
