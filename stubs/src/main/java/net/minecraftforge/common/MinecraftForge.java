// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /**
     * The game bus; the loader gives each start a new one.
     */
    public static IEventBus EVENT_BUS = new EventBus();
}
