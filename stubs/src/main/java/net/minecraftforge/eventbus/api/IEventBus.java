// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.util.function.Consumer;

public interface IEventBus {
    /**
     * An instance registers its non-static @SubscribeEvent methods, a Class its static ones.
     */
    void register(Object target);

    /**
     * The listener gets each posted event of its parameter's type.
     */
    <T extends Event> void addListener(Listener<T> listener);

    void post(Event event);

    /**
     * Serializable, so that the bus can read the event type from the method it refers to.
     */
    interface Listener<T> extends Consumer<T>, Serializable {
    }
}
