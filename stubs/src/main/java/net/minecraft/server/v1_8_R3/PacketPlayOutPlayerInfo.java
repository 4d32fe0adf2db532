// Stand-in for the Minecraft 1.8.8 server (net.minecraft.server internals): the tab list entries packet; action in field a, entries in field b.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;

public class PacketPlayOutPlayerInfo implements Packet {
	private EnumPlayerInfoAction a;
	private List<PlayerInfoData> b = new ArrayList<>();

	public PacketPlayOutPlayerInfo() {
	}

	void show(String p) {
		for (PlayerInfoData d : b) standin.Out.print("[playerinfo] " + p + ": " + a + " " + d.profile.getName());
	}

	public enum EnumPlayerInfoAction {
		ADD_PLAYER, REMOVE_PLAYER
	}

	public class PlayerInfoData {
		private final GameProfile profile;

		public PlayerInfoData(GameProfile profile, int ping, WorldSettings.EnumGamemode mode, IChatBaseComponent listName) {
			this.profile = profile;
		}
	}
}
