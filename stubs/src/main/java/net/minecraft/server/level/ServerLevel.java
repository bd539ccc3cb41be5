// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        super(false, server);
        this.dataStorage = dataStorage;
    }

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Every player but except hears it however far away, whereas the real level limits the
        // sound by distance from pos.
        for (ServerPlayer player : players) {
            if (player != except) player.receive("sound: " + sound.name() + " at " + pos.x() + " " + pos.y() + " " + pos.z() + " volume " + volume + " pitch " + pitch);
        }
    }

    /**
     * Sends the particles to every player in the level; returns how many got them.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Again no distance check, so the count returned is every player in the level.
        for (ServerPlayer player : players) {
            player.receive(String.format("particles: %s count %d at %.2f %.2f %.2f spread %.2f %.2f %.2f speed %.2f", type.name(), count, x, y, z, dx, dy, dz, speed));
        }
        return players.size();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}
