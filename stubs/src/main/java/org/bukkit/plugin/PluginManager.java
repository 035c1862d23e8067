// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
    }
    public void callEvent(Event event) {
        // Priority is ignored, unlike Bukkit.
        handlers.forEach((m, listener) -> {
            if (!m.getParameterTypes()[0].isInstance(event) || event.isCancelled() && m.getAnnotation(EventHandler.class).ignoreCancelled()) return;
            try {
                m.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                // Handler exceptions propagate here; Bukkit logs them.
                throw new IllegalStateException(e);
            }
        });
    }
}
