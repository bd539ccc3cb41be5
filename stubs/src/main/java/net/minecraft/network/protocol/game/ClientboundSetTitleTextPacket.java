// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitleTextPacket(Component text) implements Packet {
    @Override
    public String describe() {
        return "title: " + text.describe();
    }
}
