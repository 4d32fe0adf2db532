// Stand-in for the Minecraft 1.8.8 server: where everything it shows a person is printed.
package standin;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Minecraft 1.8.8 server (not the real server): the one place where everything
 * the server would show a person is printed, one line each. LOCK is the server's one lock: the
 * main thread holds it while it runs a tick or a console line, and every stand-in method that
 * changes shared state or prints takes it too, so the plug-in's own threads neither corrupt state
 * nor deadlock.
 */
public final class Out {

	public static final Object LOCK = new Object();
	private static PrintStream stream = System.out;
	private static final List<String> lines = new ArrayList<>();

	private Out() {
	}

	/** Prints one line; line breaks inside it are shown as \n so it stays one line. */
	public static void print(String line) {
		synchronized (LOCK) {
			String one = String.valueOf(line).replace("\n", "\\n");
			lines.add(one);
			stream.println(one);
			stream.flush();
		}
	}

	/** How many lines have been printed so far. */
	public static int mark() {
		synchronized (LOCK) {
			return lines.size();
		}
	}

	/** The lines printed since the given mark. */
	public static List<String> since(int mark) {
		synchronized (LOCK) {
			return new ArrayList<>(lines.subList(Math.min(mark, lines.size()), lines.size()));
		}
	}

	/** Forgets the printed lines, as a new server starts. */
	public static void reset() {
		synchronized (LOCK) {
			lines.clear();
		}
	}
}
