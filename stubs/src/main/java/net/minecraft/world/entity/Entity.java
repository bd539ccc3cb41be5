// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final UUID uuid;
    private final Level level;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level.server;
    }

    /**
     * Puts the feet at this position.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * The block under the feet.
     */
    public BlockPos m_20097_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z));
    }

    /**
     * The look vector: this stand-in always looks south, along +z.
     */
    public Vec3 m_20154_() {
        return new Vec3(0, 0, 1);
    }

    public Vec3 m_146892_() {
        // Eye height is always 1.62, a standing player's, whereas the real entity takes it from
        // its pose, so crouching lowers it.
        return new Vec3(x, y + 1.62, z);
    }
}
