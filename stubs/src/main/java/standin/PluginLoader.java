// Stand-in for the Minecraft 1.8.8 server: the class loader of one plug-in.
package standin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Child-first: the plug-in's own jar or folder comes first, so each server start gets fresh
 * plug-in classes even when they are on the class path too; the API and libraries come from the
 * server.
 */
public final class PluginLoader extends URLClassLoader {
	private static final String[] SHARED = { "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.bukkit.", "net.minecraft.",
			"com.mojang.", "standin.", "com.google.", "org.yaml.", "com.mysql.", "org.w3c.", "org.xml." };
	public final PluginDescriptionFile description;
	public final File dataFolder;

	PluginLoader(File file, PluginDescriptionFile description, File dataFolder) throws MalformedURLException {
		super(new URL[] { file.toURI().toURL() }, PluginLoader.class.getClassLoader());
		this.description = description;
		this.dataFolder = dataFolder;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			boolean shared = false;
			for (String p : SHARED)
				shared |= name.startsWith(p);
			if (c == null && !shared)
				try {
					c = findClass(name);
				} catch (ClassNotFoundException e) {
					// not the plug-in's own: ask the server
				}
			if (c == null)
				return super.loadClass(name, resolve);
			if (resolve)
				resolveClass(c);
			return c;
		}
	}

	@Override
	public URL getResource(String name) {
		URL u = findResource(name);
		return u != null ? u : super.getResource(name);
	}
}
