package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads the skin property of a profile from the session server set in
 * Settings.NickSystem.SessionServer. uuid has 32 hex digits without dashes. When the profile
 * can't be had, name, value and signature stay null.
 */
public class SkinChanger {

	String name;
	String value;
	String signatur;

	public SkinChanger(String uuid) {
		try {
			URL url = new URL(Main.getInstance().NickSessionServer + "/session/minecraft/profile/" + uuid + "?unsigned=false");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			if (connection.getResponseCode() == 200) {
				JsonObject json = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
				JsonObject property = json.getAsJsonArray("properties").get(0).getAsJsonObject();
				name = property.get("name").getAsString();
				value = property.get("value").getAsString();
				signatur = property.get("signature").getAsString();
			}
		} catch (Exception e) {
		}
	}

	public String getSkinName() {
		return name;
	}

	public String getSkinValue() {
		return value;
	}

	public String getSkinSignatur() {
		return signatur;
	}
}
