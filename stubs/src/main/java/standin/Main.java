// Stand-in for the Minecraft 1.8.8 server: start it in the working folder and read console lines from stdin.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/** java -jar server.jar [-session port]: plug-ins from ./plugins, one console line per input line; "stop" ends. */
public final class Main {
	public static void main(String[] args) throws Exception {
		SessionServer session = null;
		for (int i = 0; i + 1 < args.length; i++)
			if (args[i].equals("-session"))
				session = SessionServer.start(Integer.parseInt(args[i + 1]));
		CraftServer s = new CraftServer(new File(System.getProperty("user.dir")));
		s.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
			if (!line.trim().isEmpty())
				s.console(line);
		s.shutdown();
		if (session != null)
			session.stop();
		System.exit(0);
	}
}
