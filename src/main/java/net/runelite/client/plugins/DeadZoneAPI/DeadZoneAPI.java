/*
 * Plugin that owns one single-thread scheduled executor for the DeadZone plugins. startUp creates
 * it, shutDown stops it from taking new tasks, and isReady reports whether it exists and still
 * accepts them.
 */
package net.runelite.client.plugins.DeadZoneAPI;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginType;

import org.pf4j.Extension;

@Extension
@PluginDescriptor(
        name = "DeadZone API",
        description = "Shared parts of the DeadZone plugins",
        tags = {"deadzone"},
        type = PluginType.MISCELLANEOUS
)
public class DeadZoneAPI extends Plugin {
    public ScheduledExecutorService executorService;

    @Override
    protected void startUp() {
        executorService = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    protected void shutDown() {
        executorService.shutdown();
    }

    public boolean isReady() {
        // False before startUp, while the field is still null, and again after shutDown.
        return executorService != null && !executorService.isShutdown();
    }
}
