// Stand-in for the game client's settings: values stored as text under group.key.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

@Singleton
public class ConfigManager {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public void setConfiguration(String group, String key, String value) {
        values.put(group + "." + key, value);
    }

    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(group + "." + item.keyName());
            if (value == null) {
                return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                        .unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args);
            }
            Class<?> returnType = method.getReturnType();
            if (returnType == Keybind.class) {
                String[] parts = value.split(":");
                return new Keybind(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
            }
            // Only int, boolean and Keybind are parsed in this stub; other types return the stored
            // text, unlike RuneLite, which also converts enums.
            return returnType == int.class ? Integer.valueOf(value) : returnType == boolean.class ? Boolean.valueOf(value) : value;
        }));
    }
}
