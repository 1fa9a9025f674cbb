// Stand-in for the game client's plugin manager.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import net.runelite.client.eventbus.EventBus;

public class PluginManager {
    @Getter
    private final Injector injector = Guice.createInjector();
    private final List<Plugin> started = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Plugin> T startPlugin(Class<T> type) throws ReflectiveOperationException {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder -> started.forEach(p -> binder.bind((Class) p.getClass()).toInstance(p)), plugin).injectMembers(plugin);
        plugin.startUp();
        injector.getInstance(EventBus.class).register(plugin);
        started.add(plugin);
        return plugin;
    }

    public void stopPlugins() {
        for (int i = started.size() - 1; i >= 0; i--) {
            // Stopped plugins stay registered on the event bus here, unlike RuneLite's manager,
            // which unregisters them.
            started.remove(i).shutDown();
        }
    }
}
