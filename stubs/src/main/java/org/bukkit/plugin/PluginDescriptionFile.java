// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** plugin.yml: name, main, version, authors (or author) and commands. */
public final class PluginDescriptionFile {
	private final Map<?, ?> map;
	private final List<String> authors = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Object o = new Yaml().load(stream);
		map = o instanceof Map ? (Map<?, ?>) o : Collections.emptyMap();
		if (map.get("author") != null)
			authors.add(map.get("author").toString());
		if (map.get("authors") instanceof List)
			for (Object a : (List<Object>) map.get("authors"))
				authors.add(String.valueOf(a));
		// A missing name or main throws IllegalArgumentException here, where Bukkit throws
		// InvalidDescriptionException; a missing version is not rejected here, unlike Bukkit.
		if (getName() == null || getMain() == null)
			throw new IllegalArgumentException("plugin.yml needs name and main");
	}

	private String str(String key) {
		Object v = map.get(key);
		return v == null ? null : v.toString();
	}

	public String getName() {
		return str("name");
	}

	public String getMain() {
		return str("main");
	}

	public List<String> getAuthors() {
		return authors;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object c = map.get("commands");
		return c instanceof Map ? (Map<String, Map<String, Object>>) c : Collections.<String, Map<String, Object>>emptyMap();
	}
}
