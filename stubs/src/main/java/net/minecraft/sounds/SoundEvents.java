// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.sounds;

/**
 * The sounds the mod plays, named by their fields.
 */
public class SoundEvents {
    public static final SoundEvent f_11907_ = new SoundEvent("f_11907_");
    public static final SoundEvent f_12472_ = new SoundEvent("f_12472_");
    public static final SoundEvent f_12496_ = new SoundEvent("f_12496_");
}
