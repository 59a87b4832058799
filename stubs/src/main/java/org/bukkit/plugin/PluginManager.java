// Stand-in for Bukkit's PluginManager: calls each listener's @EventHandler methods that take the event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;

import org.bukkit.event.*;

public class PluginManager {

    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1)
                continue;
            method.setAccessible(true);
            handlers.add(event -> {
                try {
                    if (method.getParameterTypes()[0].isInstance(event))
                        method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception reaches the caller here, whereas Bukkit logs it and
                    // goes on.
                    throw new IllegalStateException(e.getCause());
                }
            });
        }
    }

    public void callEvent(Event event) { handlers.forEach(handler -> handler.accept(event)); }
}
