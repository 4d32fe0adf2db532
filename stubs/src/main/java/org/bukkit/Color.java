// Stand-in for the Minecraft 1.8.8 server API: an RGB colour (leather armour, fireworks).
package org.bukkit;

public final class Color {
	/**
	 * The real API also names OLIVE, LIME, AQUA, TEAL, NAVY and FUCHSIA; this stub lacks them.
	 */
	public static final Color WHITE = fromRGB(0xFFFFFF), SILVER = fromRGB(0xC0C0C0), GRAY = fromRGB(0x808080),
			BLACK = fromRGB(0), RED = fromRGB(0xFF0000), MAROON = fromRGB(0x800000), YELLOW = fromRGB(0xFFFF00),
			GREEN = fromRGB(0x008000), BLUE = fromRGB(0x0000FF), PURPLE = fromRGB(0x800080), ORANGE = fromRGB(0xFFA500);
	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int rgb) {
		if ((rgb >> 24) != 0) throw new IllegalArgumentException("Extrenuous data in: " + rgb);
		return new Color(rgb);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).rgb == rgb;
	}

	@Override
	public int hashCode() {
		return rgb;
	}
}
