// Stand-in for the Minecraft 1.8.8 server API: a configuration read from and written to YAML (via SnakeYAML).
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlConfiguration extends FileConfiguration {

	@Override
	String dump(Map<String, Object> values) {
		if (values.isEmpty()) return "";
		DumperOptions o = new DumperOptions();
		o.setIndent(2);
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(o).dump(values);
	}

	private static Map<String, Object> sections(Map<?, ?> m) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : m.entrySet())
			r.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? sections((Map<?, ?>) e.getValue()) : e.getValue());
		return r;
	}

	/** Reads the file; a missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (!file.isFile()) return c;
		try {
			Object o = new Yaml(new SafeConstructor(new LoaderOptions())).load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			if (o instanceof Map) c.data = sections((Map<?, ?>) o);
			else if (o != null) throw new IllegalArgumentException("Top level is not a Map.");
		} catch (Exception e) {
			// The real server logs a failed load at SEVERE through its logger; this stub writes a
			// single line to standard error instead.
			System.err.println("Cannot load " + file + ": " + e);
		}
		return c;
	}
}
