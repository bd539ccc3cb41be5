// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.network.protocol;

public interface Packet {
    /**
     * What the player receives, as the console prints it.
     */
    String describe();
}
