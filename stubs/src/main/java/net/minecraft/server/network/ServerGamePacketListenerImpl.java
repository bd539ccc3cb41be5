// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/**
 * The player's connection: what is sent arrives at the player.
 */
public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_9829_(Packet packet) {
        player.receive(packet.describe());
    }
}
