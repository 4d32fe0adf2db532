// Stand-in for the Minecraft 1.8.8 server API: a firework explosion, made with builder().
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	private final boolean flicker, trail;
	private final List<Color> colors, fades;

	FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fades) {
		if (colors.isEmpty()) throw new IllegalStateException("Cannot make FireworkEffect without any color");
		this.flicker = flicker;
		this.trail = trail;
		this.colors = colors;
		this.fades = fades;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private boolean flicker, trail;
		private final List<Color> colors = new ArrayList<>(), fades = new ArrayList<>();

		Builder() {
		}

		public Builder withColor(Color c) {
			if (c == null) throw new IllegalArgumentException("Cannot have null color");
			colors.add(c);
			return this;
		}

		public Builder withFade(Color c) {
			if (c == null) throw new IllegalArgumentException("Cannot have null color");
			fades.add(c);
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(flicker, trail, new ArrayList<>(colors), new ArrayList<>(fades));
		}
	}
}
