// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.core.particles;

/**
 * The particles the mod sends, named by their fields.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123777_ = new SimpleParticleType("f_123777_");
}
