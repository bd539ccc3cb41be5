// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) implements Packet {
    @Override
    public String describe() {
        return "title times: " + fadeIn + " " + stay + " " + fadeOut;
    }
}
