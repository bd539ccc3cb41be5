// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraftforge.eventbus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Subscription(Class<?> type, Consumer<Object> listener) {
    }

    private final List<Subscription> subscriptions = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Object instance = isClass ? null : target;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                // Only the first parameter type counts, whereas Forge rejects a @SubscribeEvent
                // method that doesn't take exactly one event.
                subscriptions.add(new Subscription(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(instance, event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Listener<T> listener) {
        try {
            Method writeReplace = listener.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            // The method type reads "(Lsome/Event;)V".
            String type = ((SerializedLambda) writeReplace.invoke(listener)).getInstantiatedMethodType();
            String name = type.substring(2, type.indexOf(';')).replace('/', '.');
            subscriptions.add(new Subscription(Class.forName(name, false, listener.getClass().getClassLoader()), (Consumer<Object>) (Consumer<?>) listener));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot tell the event type of " + listener, e);
        }
    }

    @Override
    public void post(Event event) {
        // Listeners run in the order they were added, with no priorities or cancelling, whereas
        // Forge sorts them by EventPriority.
        for (Subscription subscription : List.copyOf(subscriptions)) {
            if (subscription.type.isInstance(event)) subscription.listener.accept(event);
        }
    }
}
