// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The saved data of a level, one file per name in the world's data folder.
 */
public class DimensionDataStorage {
    private final File folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(File folder) {
        this.folder = folder;
    }

    /**
     * The one instance under this name: loaded from its file when there is one, else created.
     */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            File file = file(key);
            if (!file.exists()) return create.get();
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file.toPath()))) {
                return load.apply((CompoundTag) in.readObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void save() {
        folder.mkdirs();
        cache.forEach((name, data) -> data.save(file(name)));
    }

    private File file(String name) {
        return new File(folder, name + ".dat");
    }
}
