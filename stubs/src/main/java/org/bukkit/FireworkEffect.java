// Stand-in for the Minecraft 1.8.8 server API: a firework explosion, made with builder().
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	FireworkEffect(List<Color> colors) {
		if (colors.isEmpty()) throw new IllegalStateException("Cannot make FireworkEffect without any color");
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private final List<Color> colors = new ArrayList<>();

		Builder() {
		}

		public Builder withColor(Color c) {
			if (c == null) throw new IllegalArgumentException("Cannot have null color");
			colors.add(c);
			return this;
		}

		/**
		 * Fade colour, trail and flicker are dropped here; the real builder stores them in the
		 * effect.
		 */
		public Builder withFade(Color c) {
			if (c == null) throw new IllegalArgumentException("Cannot have null color");
			return this;
		}

		public Builder trail(boolean trail) {
			return this;
		}

		public Builder flicker(boolean flicker) {
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(colors);
		}
	}
}
