/*
 * Passes a menu entry's option, target, identifier, opcode and both params to the client's
 * invokeMenuAction; forceLeftClick is not passed.
 */
package net.runelite.client.plugins.DeadZoneAPI;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.MenuEntry;

public class MenuHandler {
    @Inject
    private Client client;

    public void invoke(MenuEntry entry) {
        client.invokeMenuAction(entry.getOption(), entry.getTarget(), entry.getIdentifier(), entry.getOpcode(),
                entry.getParam0(), entry.getParam1());
    }
}
