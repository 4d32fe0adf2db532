// Stand-in for the Minecraft 1.8.8 server (net.minecraft.server internals): a packet sent to a client.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
