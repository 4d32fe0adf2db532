// Stand-in for the Minecraft 1.8.8 server (not the real server): a chat component, its flattened text and click/hover events.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;

public class Chat implements IChatBaseComponent {
	private final StringBuilder text = new StringBuilder(), events = new StringBuilder();

	public static Chat of(String s) {
		Chat c = new Chat();
		c.text.append(s);
		return c;
	}

	/** Parses chat JSON as the server does (lenient); null for an empty document. */
	public static IChatBaseComponent parse(String json) {
		JsonElement e = JsonParser.parseString(json);
		if (e.isJsonNull()) return null;
		Chat c = new Chat();
		c.add(e);
		return c;
	}

	private void add(JsonElement e) {
		if (e.isJsonPrimitive()) {
			text.append(e.getAsString());
			return;
		}
		if (e.isJsonArray()) {
			if (e.getAsJsonArray().size() == 0) throw new JsonParseException("Unexpected empty array of components");
			for (JsonElement x : e.getAsJsonArray()) add(x);
			return;
		}
		JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
		String key = o == null ? null : o.has("text") ? "text" : o.has("translate") ? "translate" : null;
		if (key == null) throw new JsonParseException("Don't know how to turn " + e + " into a Component");
		// A translate component yields its raw key as text and ignores its with arguments here,
		// and score or selector components throw, unlike the server, which renders all of them.
		text.append(o.get(key).getAsString());
		if (o.get("hoverEvent") instanceof JsonObject) {
			JsonObject h = o.getAsJsonObject("hoverEvent");
			Chat t = new Chat();
			if (h.has("value")) t.add(h.get("value"));
			events.append(" {hover: ").append(t.text).append('}');
		}
		if (o.get("clickEvent") instanceof JsonObject) {
			JsonObject c = o.getAsJsonObject("clickEvent");
			events.append(" {click: ").append(str(c, "action")).append(' ').append(str(c, "value")).append('}');
		}
		if (o.has("extra")) {
			Chat x = new Chat();
			x.add(o.get("extra"));
			text.append(x.text);
			events.append(x.events);
		}
	}

	private static String str(JsonObject o, String k) {
		return o.has(k) ? o.get(k).getAsString() : null;
	}

	/** The text of all parts. */
	public static String text(IChatBaseComponent c) {
		return c instanceof Chat ? ((Chat) c).text.toString() : String.valueOf(c);
	}

	/** The text of all parts, then each part's events. */
	public static String line(IChatBaseComponent c) {
		return c instanceof Chat ? text(c) + ((Chat) c).events : String.valueOf(c);
	}
}
