// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft;

import java.util.Locale;

/**
 * The sixteen text colours.
 */
public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    public String m_126666_() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * The colour with this lower-case name, or null.
     */
    public static ChatFormatting m_126657_(String name) {
        for (ChatFormatting formatting : values()) {
            if (formatting.m_126666_().equals(name)) return formatting;
        }
        return null;
    }
}
