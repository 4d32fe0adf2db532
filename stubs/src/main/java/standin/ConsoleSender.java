// Stand-in for the Minecraft 1.8.8 server: the console as a command sender.
package standin;

import org.bukkit.command.ConsoleCommandSender;

public final class ConsoleSender implements ConsoleCommandSender {
	public void sendMessage(String message) {
		Out.print("[console] " + message);
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public boolean isOp() {
		return true;
	}
}
