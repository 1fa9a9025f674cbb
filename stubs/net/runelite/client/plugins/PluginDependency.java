// Stand-in for the game client's API.
package net.runelite.client.plugins;

public @interface PluginDependency {
    Class<? extends Plugin> value();
}
