// Stand-in for the Minecraft 1.8.8 server API: game modes with their numeric values.
package org.bukkit;

public enum GameMode {
	CREATIVE(1), SURVIVAL(0), ADVENTURE(2), SPECTATOR(3);

	private final int value;

	GameMode(int value) {
		this.value = value;
	}

	/** The mode with that value, or null. */
	public static GameMode getByValue(int value) {
		for (GameMode m : values()) if (m.value == value) return m;
		return null;
	}
}
