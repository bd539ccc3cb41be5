// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public int getId() {
        return 9;
    }

    /**
     * A bad index throws; Minecraft returns an empty compound.
     */
    public CompoundTag m_128728_(int index) {
        return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public String m_128778_(int index) {
        return get(index) instanceof StringTag tag ? tag.value() : "";
    }
}
