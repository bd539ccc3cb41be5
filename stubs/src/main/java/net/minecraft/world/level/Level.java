// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    public final boolean f_46443_;
    public final MinecraftServer server;

    protected Level(boolean clientSide, MinecraftServer server) {
        f_46443_ = clientSide;
        this.server = server;
    }

    /**
     * Plays the sound to every player in the level but the one given.
     */
    public abstract void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
}
