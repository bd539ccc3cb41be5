// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /**
     * The text with the colour of each part before it, as "[gold]Oak Town".
     */
    String describe();
}
