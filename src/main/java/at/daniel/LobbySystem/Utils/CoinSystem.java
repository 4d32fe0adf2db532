package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Coins by UUID string, in the MySQL table CoinSystem when MySQLEnabled is set, otherwise in
 * System/Coins.yml, so offline players' coins can be read and set too.
 */
public class CoinSystem {

	static Main plugin = Main.getInstance();
	static File file;
	static FileConfiguration fc;

	public static void saveFile() {
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void SetUpCoinSystem() {
		if (plugin.MySQLEnabled) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS CoinSystem (UUID VARCHAR(40), Coins INT)")) {
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(plugin.prefix + "§4Could not create CoinSystem - Table!");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
			}
		} else {
			file = new File(plugin.getDataFolder(), "/System/Coins.yml");
			fc = YamlConfiguration.loadConfiguration(file);
			// Saving right after loading creates Coins.yml on disk if it does not exist yet.
			saveFile();
		}
	}

	/**
	 * A UUID without stored coins has 0.
	 */
	public static int getCoins(String uuid) {
		if (plugin.MySQLEnabled) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT Coins FROM CoinSystem WHERE UUID = ?")) {
				ps.setString(1, uuid);
				ResultSet rs = ps.executeQuery();
				if (rs.next()) {
					return rs.getInt(1);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return 0;
		}
		return fc.getInt(uuid);
	}

	/**
	 * Keeps one row or key per UUID. A failed write throws, so callers can report it.
	 */
	public static void setCoins(String uuid, int coins) {
		if (plugin.MySQLEnabled) {
			try {
				PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT Coins FROM CoinSystem WHERE UUID = ?");
				ps.setString(1, uuid);
				ResultSet rs = ps.executeQuery();
				// Update the existing row, otherwise insert a new one
				if (rs.next()) {
					ps.close();
					ps = MySQL.getConnection().prepareStatement("UPDATE CoinSystem SET Coins = ? WHERE UUID = ?");
					ps.setInt(1, coins);
					ps.setString(2, uuid);
				} else {
					ps.close();
					ps = MySQL.getConnection().prepareStatement("INSERT INTO CoinSystem (UUID, Coins) VALUES (?, ?)");
					ps.setString(1, uuid);
					ps.setInt(2, coins);
				}
				ps.executeUpdate();
				ps.close();
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		} else {
			fc.set(uuid, coins);
			saveFile();
		}
	}
}
