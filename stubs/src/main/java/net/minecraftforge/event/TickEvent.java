// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends Event {
    public final Phase phase;
    public final LogicalSide side;

    /**
     * Unlike Forge's, this TickEvent has no type field.
     */
    protected TickEvent(Phase phase, LogicalSide side) {
        this.phase = phase;
        this.side = side;
    }

    public enum Phase {
        START, END
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, LogicalSide side, Player player) {
            super(phase, side);
            this.player = player;
        }
    }
}
