// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.server;

import java.io.File;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld;

    /**
     * Opens the overworld on the world folder; its saved data lives in the data folder inside.
     */
    public MinecraftServer(File worldFolder) {
        overworld = new ServerLevel(this, new DimensionDataStorage(new File(worldFolder, "data")));
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public void m_213846_(Component message) {
        System.out.println("server: " + message.describe());
    }
}
