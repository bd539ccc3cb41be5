// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    /**
     * Everything the player received, one line each, as the console prints it.
     */
    public final List<String> received = new ArrayList<>();

    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        receive((actionBar ? "action bar: " : "chat: ") + message.describe());
    }

    @Override
    public void m_213846_(Component message) {
        m_5661_(message, false);
    }

    public void receive(String line) {
        // Messages only go to this list and standard output, and no packet is sent as on the real
        // server.
        received.add(line);
        System.out.println(line);
    }
}
