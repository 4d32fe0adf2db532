// Stand-in for the Minecraft 1.8.8 server setting (not the real service): Mojang's session server, answering skin look-ups on 127.0.0.1.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Serves invented profiles over HTTP on the loopback address, unlike the real session server,
 * which answers 204 for an id with no account: here every 32-hex-digit id gets a profile named
 * from its first eight digits.
 */
public class SessionServer {
	private static final String PATH = "/session/minecraft/profile/";
	private final HttpServer http;

	private SessionServer(HttpServer http) {
		this.http = http;
	}

	/** Starts it on 127.0.0.1 at the port (0 = any free one). */
	public static SessionServer start(int port) throws IOException {
		HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		SessionServer s = new SessionServer(h);
		h.createContext("/", s::handle);
		h.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		String id = path.startsWith(PATH) ? path.substring(PATH.length()) : null;
		if (id == null || !id.matches("[0-9a-fA-F]{32}")) {
			x.sendResponseHeaders(id == null ? 404 : 204, -1);
			x.close();
			return;
		}
		id = id.toLowerCase();
		String name = "Skin-" + id.substring(0, 8);
		JsonObject skin = new JsonObject(), textures = new JsonObject(), tex = new JsonObject(), prop = new JsonObject(), res = new JsonObject();
		skin.addProperty("url", "http://127.0.0.1:" + port() + "/skin/" + id + ".png");
		textures.add("SKIN", skin);
		tex.addProperty("timestamp", 1445000000000L);
		tex.addProperty("profileId", id);
		tex.addProperty("profileName", name);
		tex.add("textures", textures);
		String value = Base64.getEncoder().encodeToString(tex.toString().getBytes(StandardCharsets.UTF_8));
		prop.addProperty("name", "textures");
		prop.addProperty("value", value);
		try {
			// This signature is only a SHA-256 digest of the value, not an RSA signature made with
			// Mojang's key.
			prop.addProperty("signature", Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IOException(e);
		}
		JsonArray props = new JsonArray();
		props.add(prop);
		res.addProperty("id", id);
		res.addProperty("name", name);
		res.add("properties", props);
		byte[] body = res.toString().getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		x.sendResponseHeaders(200, body.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		SessionServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("Session server on http://127.0.0.1:" + s.port() + PATH);
	}
}
