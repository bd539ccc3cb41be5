// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    /**
     * 8 for a string, 9 for a list, 10 for a compound.
     */
    int getId();
}
