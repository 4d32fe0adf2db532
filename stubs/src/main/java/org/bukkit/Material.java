// Stand-in for the Minecraft 1.8.8 server API: item and block types with their 1.8 numeric ids.
package org.bukkit;

/**
 * Only these materials exist here, so getMaterial gives null for ids and names the real enum
 * knows.
 */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), DISPENSER(23), WOOL(35), GOLD_BLOCK(41), CHEST(54), SOIL(60),
	REDSTONE_TORCH_ON(76), EMERALD_BLOCK(133), GOLD_PLATE(147), STAINED_CLAY(159), STAINED_GLASS_PANE(160),
	BARRIER(166), ARROW(262), GOLD_INGOT(266), DIAMOND_SWORD(276), LEATHER_BOOTS(301), PAINTING(321),
	WOOD_DOOR(324), BUCKET(325), WATER_BUCKET(326), LAVA_BUCKET(327), MINECART(328), REDSTONE(331),
	PAPER(339), STORAGE_MINECART(342), COMPASS(345), INK_SACK(351), BLAZE_ROD(369), EYE_OF_ENDER(381),
	EMERALD(388), SKULL_ITEM(397), NETHER_STAR(399), FIREWORK(401), ARMOR_STAND(416), NAME_TAG(421);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material m : values()) if (m.id == id) return m;
		return null;
	}

	public static Material getMaterial(String name) {
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}
}
