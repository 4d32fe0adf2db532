// Stand-in for the Minecraft 1.8.8 server API: potion effect types.
package org.bukkit.potion;

public abstract class PotionEffectType {
	public static final PotionEffectType SPEED = of(1, "SPEED");
	public static final PotionEffectType INVISIBILITY = of(14, "INVISIBILITY");
	public static final PotionEffectType BLINDNESS = of(15, "BLINDNESS");

	/**
	 * The id is ignored here, unlike Bukkit, which keeps it.
	 */
	protected PotionEffectType(int id) {
	}

	public abstract String getName();

	private static PotionEffectType of(int id, final String name) {
		return new PotionEffectType(id) {
			@Override
			public String getName() {
				return name;
			}
		};
	}
}
