// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public int getId() {
        return 8;
    }
}
