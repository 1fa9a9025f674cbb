package net.runelite.client.plugins.DeadZoneItemDropper;

import com.google.inject.Provides;

import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.input.KeyListener;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.DeadZoneAPI.DeadZoneAPI;
import net.runelite.client.plugins.DeadZoneAPI.DeadZoneHelper;
import net.runelite.client.plugins.DeadZoneAPI.MenuHandler;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDependency;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginType;

import org.pf4j.Extension;

@Extension
@PluginDescriptor(
        name = "DZ Item Dropper",
        description = "Configure DeadZone Item Dropper",
        tags = {"deadzone", "plugindev", "item", "drop"},
        type = PluginType.MISCELLANEOUS,
        enabledByDefault = false
)
@PluginDependency(DeadZoneAPI.class)
@Slf4j
public class DZItemDropperPlugin extends Plugin implements KeyListener {
    private static boolean initialized;
    private static int sequence;
    private static final String failureMessage;
    @Inject
    private Client client;
    @Inject
    private DeadZoneAPI deadZoneApi;
    @Inject
    private DeadZoneHelper deadZoneHelper;
    @Inject
    private DropperConfig config;
    @Inject
    private MenuHandler menuHandler;
    @Inject
    private KeyManager keyManager;
    private ScheduledExecutorService executor;
    private boolean dropping = false;

    static {
        if (!DZItemDropperPlugin.isInitialized()) {
            DZItemDropperPlugin.setInitialized(true);
        }

        if (DZItemDropperPlugin.getDropDelay() == 0) {
            DZItemDropperPlugin.setSequence(0x54);
        }

        // XOR-decode the message with a 7-entry rotating key
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 39;
                    break;
                case 4:
                    key = 72;
                    break;
                case 5:
                    key = 118;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (92 ^ key));
        }
        failureMessage = new String(chars).intern();
    }

    @Provides
    DropperConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(DropperConfig.class);
    }

    @Override
    protected void startUp() {
        keyManager.registerKeyListener(this);

        executor = deadZoneApi.executorService;

        if (!DZItemDropperPlugin.isInitialized()) {
            DZItemDropperPlugin.setSequence(DZItemDropperPlugin.getSequence() + 1);
        }
    }

    @Override
    protected void shutDown() {


        keyManager.unregisterKeyListener(this);
    }

    @Subscribe
    void onGameStateChanged(GameStateChanged event) {


        if (client.getGameState() != GameState.LOGGED_IN) {

            dropping = false;
        }
    }

    @Subscribe
    public void onItemContainerChanged(ItemContainerChanged event) {


        if (event.getItemContainer() != client.getItemContainer(InventoryID.INVENTORY) || !config.isEnableAutoDropper() || client.getGameState() != GameState.LOGGED_IN || deadZoneHelper.getInventoryCount() < config.getInventorySize() || dropping)
            return;

        dropInventoryItems();
    }

    public void dropInventoryItems() {


        if (dropping || !deadZoneApi.isReady() || executor == null) {


            return;
        }

        try {

            dropping = true;

            List<Integer> itemsToDrop = new LinkedList<>();
            for (int id : deadZoneHelper.parseIntArray(config.getItemsToDrop())) {
                itemsToDrop.add(id);
            }

            ItemContainer itemContainer = client.getItemContainer(InventoryID.INVENTORY);
            long delay = 0;

            if (itemContainer != null) {


                Item[] inventoryItems = itemContainer.getItems();
                if (inventoryItems.length > 0) {


                    int i = 0;

                    for (Item item : inventoryItems) {


                        if (itemsToDrop.contains(item.getId())) {


                            if (config.getDelayMin() == 0 && config.getDelayMax() == 0) {
                                delay += deadZoneHelper.getBaseDelay();
                            } else if (config.getDelayMin() < config.getDelayMax()) {


                                delay += deadZoneHelper.getBaseDelay() + deadZoneHelper.getRandomDelay(config.getDelayMin(), config.getDelayMax());
                            } else {
                                delay += deadZoneHelper.getBaseDelay();
                            }

                            // 37: drop menu opcode, 9764864: packed id of the inventory widget (group 149, child 0)
                            dropItem(item.getId(), 37, i, 9764864, delay);
                        }
                        i++;
                    }
                }


                executor.schedule(() -> dropping = false, delay, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            log.info(failureMessage);
            e.printStackTrace();
        }
    }

    public void dropItem(int id, int opcode, int slot, int packedId, long delay) {
        executor.schedule(() -> {


            menuHandler.invoke(new MenuEntry(
                    "", "", id, opcode, slot, packedId, true));
        }, delay, TimeUnit.MILLISECONDS);


        if (DZItemDropperPlugin.getDropDelay() == 0) {
            DZItemDropperPlugin.setInitialized(DZItemDropperPlugin.isNotInitialized());
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {


        if (client.getGameState() != GameState.LOGGED_IN || !config.getManualDropKey().matches(e) || !client.getCanvas().hasFocus())
            return;
        dropInventoryItems();
    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    @Override
    public void keyReleased(KeyEvent e) {


        if (config.isClearChat() && config.getManualDropKey().matches(e)) {
            deadZoneHelper.clearTypedKey(e);
        }
    }

    public static void setInitialized(boolean initialized) {
        DZItemDropperPlugin.initialized = initialized;
    }

    public static boolean isInitialized() {
        return DZItemDropperPlugin.initialized;
    }

    public static boolean isNotInitialized() {
        return !DZItemDropperPlugin.isInitialized();
    }

    public static void setSequence(int sequence) {
        DZItemDropperPlugin.sequence = sequence;
    }

    public static int getSequence() {
        return DZItemDropperPlugin.sequence;
    }

    public static int getDropDelay() {
        if (DZItemDropperPlugin.getSequence() == 0) {
            return 7;
        }

        return 0;
    }
}
