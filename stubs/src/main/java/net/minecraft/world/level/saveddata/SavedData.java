// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() {
        dirty = true;
    }

    /**
     * Writes the saved tag to the file, when anything changed since the last save.
     */
    public void save(File file) {
        if (!dirty) return;
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file.toPath()))) {
            out.writeObject(m_7176_(new CompoundTag()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        dirty = false;
    }
}
