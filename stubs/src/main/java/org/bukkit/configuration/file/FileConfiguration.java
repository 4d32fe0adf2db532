// Stand-in for the Minecraft 1.8.8 server API: a configuration of dotted paths and sections, with defaults, saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
	Map<String, Object> data = new LinkedHashMap<>();
	private final Map<String, Object> defs = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	abstract String dump(Map<String, Object> values);

	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> m, String path) {
		Object o = m;
		// An empty path reads the key "" here, whereas the real configuration returns the root
		// section itself for it.
		for (String k : path.split("\\.", -1)) {
			if (!(o instanceof Map)) return null;
			o = ((Map<String, Object>) o).get(k);
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> m, String path, Object v) {
		String[] k = path.split("\\.", -1);
		for (int i = 0; i < k.length - 1; i++) {
			Object o = m.get(k[i]);
			if (!(o instanceof Map)) {
				if (v == null) return;
				m.put(k[i], o = new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) o;
		}
		if (v == null) m.remove(k[k.length - 1]);
		else m.put(k[k.length - 1], v);
	}

	/** The value at the path, from the file or else from the defaults. */
	private Object get(String path, Class<?> kind) {
		Object v = find(data, path);
		return kind.isInstance(v) ? v : kind.isInstance(v = find(defs, path)) ? v : null;
	}

	public void addDefault(String path, Object value) {
		put(defs, path, value);
	}

	public void set(String path, Object value) {
		put(data, path, value);
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public String getString(String path) {
		Object v = find(data, path);
		boolean own = v != null;
		if (!own) v = find(defs, path);
		if (v instanceof Map) return "MemorySection[path='" + path + "', root='" + (own ? getClass().getSimpleName() : "MemoryConfiguration") + "']";
		return v == null ? null : v.toString();
	}

	public int getInt(String path) {
		Number n = (Number) get(path, Number.class);
		return n == null ? 0 : n.intValue();
	}

	public long getLong(String path) {
		Number n = (Number) get(path, Number.class);
		return n == null ? 0 : n.longValue();
	}

	public double getDouble(String path) {
		Number n = (Number) get(path, Number.class);
		return n == null ? 0 : n.doubleValue();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path, Boolean.class));
	}

	public List<String> getStringList(String path) {
		List<String> r = new ArrayList<>();
		List<?> l = (List<?>) get(path, List.class);
		// Every element but null, a map or a list becomes text, so a date or big integer from YAML
		// is kept; the real method keeps only strings and boxed primitives.
		if (l != null) for (Object o : l) if (o != null && !(o instanceof Map || o instanceof List)) r.add(String.valueOf(o));
		return r;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> a, Map<String, Object> b) {
		Map<String, Object> r = new LinkedHashMap<>(a);
		for (Map.Entry<String, Object> e : b.entrySet()) {
			Object x = r.get(e.getKey()), y = e.getValue();
			r.put(e.getKey(), x instanceof Map && y instanceof Map ? merge((Map<String, Object>) x, (Map<String, Object>) y) : y);
		}
		return r;
	}

	public void save(File file) throws IOException {
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) dir.mkdirs();
		String s = dump(options.copyDefaults ? merge(defs, data) : data);
		Files.write(file.toPath(), s.getBytes(StandardCharsets.UTF_8));
	}
}
