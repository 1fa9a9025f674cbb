/*
 * Helpers over the injected client: counting occupied inventory slots, parsing comma-separated
 * ids, picking delays in milliseconds and removing a released key's character from the chatbox
 * text.
 */
package net.runelite.client.plugins.DeadZoneAPI;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.ItemContainer;
import net.runelite.api.VarClientStr;

public class DeadZoneHelper {
    // Time in ms between two menu actions
    private static final long BASE_DELAY = 100;
    @Inject
    private Client client;

    public int getInventoryCount() {
        ItemContainer inventory = client.getItemContainer(InventoryID.INVENTORY);
        // Slots with id -1 count as empty, so ids 1511, 995, 1513, -1 give 3. A null container
        // gives 0.
        return inventory == null ? 0 : (int) Arrays.stream(inventory.getItems()).filter(item -> item.getId() != -1).count();
    }

    public int[] parseIntArray(String text) {
        // Blank entries are skipped, so " , " gives an empty array. A non-number such as "x"
        // throws NumberFormatException.
        return Arrays.stream(text.split(",")).map(String::trim).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    public long getBaseDelay() {
        return BASE_DELAY;
    }

    public long getRandomDelay(int min, int max) {
        // Adding 1 makes max inclusive, so min == max returns min. When max < min, nextLong throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextLong(min, max + 1L);
    }

    public void clearTypedKey(KeyEvent e) {
        String typed = client.getVar(VarClientStr.CHATBOX_TYPED_TEXT);
        // Only one trailing character is removed, so "hi11" becomes "hi1".
        if (typed.endsWith(String.valueOf(e.getKeyChar()))) {
            client.setVar(VarClientStr.CHATBOX_TYPED_TEXT, typed.substring(0, typed.length() - 1));
        }
    }
}
