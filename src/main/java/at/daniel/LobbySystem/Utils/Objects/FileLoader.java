package at.daniel.LobbySystem.Utils.Objects;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.MySQL;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A player's own file, Userdata/<uuid>.yml. SetUP puts the loader into FileCache under the UUID
 * string, where the utils find it.
 */
public class FileLoader {

	static Main plugin = Main.getInstance();
	OfflinePlayer p;
	File file;
	public FileConfiguration fc;

	public FileLoader(OfflinePlayer p) {
		this.p = p;
	}

	/**
	 * Writes the current name under "Playername". With MySQL on it also keeps the player's one
	 * row in SavedPlayers, which the friend system reads. A player whose name the server does not
	 * know keeps the stored one.
	 */
	public void SetUP() {
		String uuid = p.getUniqueId().toString();
		file = new File(plugin.getDataFolder(), "/Userdata/" + uuid + ".yml");
		fc = YamlConfiguration.loadConfiguration(file);
		plugin.FileCache.put(uuid, this);
		if (p.getName() == null) {
			return;
		}
		fc.set("Playername", p.getName());
		saveFile();
		if (plugin.MySQLEnabled) {
			try {
				PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT Username FROM SavedPlayers WHERE UUID = ?");
				ps.setString(1, uuid);
				// Update the existing row, otherwise insert a new one
				if (ps.executeQuery().next()) {
					ps.close();
					ps = MySQL.getConnection().prepareStatement("UPDATE SavedPlayers SET Username = ? WHERE UUID = ?");
					ps.setString(1, p.getName());
					ps.setString(2, uuid);
				} else {
					ps.close();
					ps = MySQL.getConnection().prepareStatement("INSERT INTO SavedPlayers (UUID, Username) VALUES (?, ?)");
					ps.setString(1, uuid);
					ps.setString(2, p.getName());
				}
				ps.executeUpdate();
				ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public void saveFile() {
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
