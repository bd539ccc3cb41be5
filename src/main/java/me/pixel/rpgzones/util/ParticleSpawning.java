package me.pixel.rpgzones.util;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Effects placed just in front of a player's eyes, with a sound played at the player's block
 * position.
 */
public class ParticleSpawning {

    /**
     * Function to spawn particle effects in front of a player
     * @param level The level to spawn particles in
     * @param player The player to spawn particles in front of
     */
    public static void spawnPipeSmoke(ServerLevel level, Player player){
        if (level.f_46443_) return;

        Vec3 lookDirection = player.m_20154_();
        Vec3 eyePosition = player.m_146892_(); // Getting the player's eye position

        // The effect point is 0.2 blocks along the look vector from the eyes. For example, eyes at
        // (0, 1.62, 0) looking along +x give (0.2, 1.62, 0).
        double distanceInFront = 0.2;
        double x = eyePosition.f_82479_ + (lookDirection.f_82479_ * distanceInFront);
        double y = eyePosition.f_82480_ + (lookDirection.f_82480_ * distanceInFront);
        double z = eyePosition.f_82481_ + (lookDirection.f_82481_ * distanceInFront);

        // This sends a count of 10 at speed 0.02, where spawnPipeAmbient sends a count of 0 at
        // speed 0.1. The sound here plays at half volume and half pitch.
        level.m_8767_(ParticleTypes.f_123777_, x, y, z, 10, 0.0D, 0.2D, 0.0D, 0.02D);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11907_, SoundSource.PLAYERS, 0.5F, 0.5F);
    }

    /**
     * Function to spawn particle effects in front of a player
     * @param level The level to spawn particles in
     * @param player The player to spawn particles in front of
     */
    public static void spawnPipeAmbient(ServerLevel level, Player player){
        if (level.f_46443_) return;

        Vec3 lookDirection = player.m_20154_();
        Vec3 eyePosition = player.m_146892_(); // Getting the player's eye position

        double distanceInFront = 0.2;
        double x = eyePosition.f_82479_ + (lookDirection.f_82479_ * distanceInFront);
        double y = eyePosition.f_82480_ + (lookDirection.f_82480_ * distanceInFront);
        double z = eyePosition.f_82481_ + (lookDirection.f_82481_ * distanceInFront);

        // The count is 0 here, against 10 in spawnPipeSmoke. The speed is 0.1 and the sound plays
        // at full volume and pitch.
        level.m_8767_(ParticleTypes.f_123777_, x, y, z, 0, 0.0D, 0.2D, 0.0D, 0.1D);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12472_, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

}
