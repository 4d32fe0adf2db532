// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.help;

public interface HelpMap {
	HelpTopic getHelpTopic(String topicName);
}
