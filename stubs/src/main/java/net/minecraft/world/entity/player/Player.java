// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    protected Player(Level level, UUID uuid) {
        super(level, uuid);
    }

    /**
     * Shows the message in chat, or on the action bar when actionBar is true.
     */
    public abstract void m_5661_(Component message, boolean actionBar);

    public abstract void m_213846_(Component message);
}
