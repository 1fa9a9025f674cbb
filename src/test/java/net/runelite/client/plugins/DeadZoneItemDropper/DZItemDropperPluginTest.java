/*
 * JUnit tests that start DeadZoneAPI and then the dropper with zero delays and ids 1511 and 1513
 * listed, log the client in over a four-slot inventory, and check the menu actions or chat text it
 * records. JUnit makes a new instance, and so a new injector, for each test. drops() stops the
 * plugins and waits for the executor, so it comes last.
 */
package net.runelite.client.plugins.DeadZoneItemDropper;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.VarClientStr;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.Keybind;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.DeadZoneAPI.DeadZoneAPI;
import net.runelite.client.plugins.PluginManager;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DZItemDropperPluginTest {
    /**
     * The param0 values 0 and 2 are the slots of 1511 and 1513 in inventory; 995 and the empty
     * slot produce no action.
     */
    private static final List<String> DROPS = List.of("id=1511 opcode=37 param0=0 param1=9764864", "id=1513 opcode=37 param0=2 param1=9764864");
    private final PluginManager pluginManager = new PluginManager();
    /**
     * Field initializers run in order, so pluginManager must stay above this line for get() to
     * reach an injector.
     */
    private final Client client = get(Client.class);
    private final ItemContainer inventory = new ItemContainer(new Item[]{new Item(1511), new Item(995), new Item(1513), new Item(-1)});
    private DeadZoneAPI deadZoneApi;
    private DZItemDropperPlugin dropper;

    @Before
    public void start() throws Exception {
        set("DelayMin", "0");
        set("DelayMax", "0");
        set("itemsToDrop", "1511, 1513");
        // DeadZoneAPI starts first because startPlugin binds only plugins already started, so it
        // is bound when the dropper is injected.
        deadZoneApi = pluginManager.startPlugin(DeadZoneAPI.class);
        dropper = pluginManager.startPlugin(DZItemDropperPlugin.class);
        client.setGameState(GameState.LOGGED_IN);
        client.setInventory(inventory);
    }

    private <T> T get(Class<T> type) {
        return pluginManager.getInjector().getInstance(type);
    }

    private void set(String key, String value) {
        get(ConfigManager.class).setConfiguration("DZItemDropperConfig", key, value);
    }

    /**
     * Key code 97 with no modifiers equals the default manual drop key Keybind(97, 0) asserted
     * below.
     */
    private void key(int id) {
        get(KeyManager.class).processKeyEvent(new KeyEvent(client.getCanvas(), id, 0, 0, 97, '1'));
    }

    /**
     * Only the login-screen state is posted as an event; LOGGED_IN is then set without one.
     */
    private void logOutAndIn() throws Exception {
        client.setGameState(GameState.LOGIN_SCREEN);
        get(EventBus.class).post(new GameStateChanged());
        client.setGameState(GameState.LOGGED_IN);
    }

    private List<String> drops() throws Exception {
        pluginManager.stopPlugins();
        deadZoneApi.executorService.awaitTermination(1, TimeUnit.MINUTES);
        return client.getMenuActions();
    }

    @Test
    public void shutDownUnregistersTheKeyListener() throws Exception {
        dropper.shutDown();
        key(KeyEvent.KEY_PRESSED);
        assertEquals(List.of(), drops());
    }

    @Test
    public void settingsAreStoredValuesOrDefaults() {
        DropperConfig config = get(ConfigManager.class).getConfig(DropperConfig.class);
        // DelayMax reads the "0" stored in start(), while the key and size 28 come from interface
        // defaults since nothing stored them.
        assertEquals(List.of(new Keybind(97, 0), 28, 0), List.of(config.getManualDropKey(), config.getInventorySize(), config.getDelayMax()));
    }

    @Test
    public void manualKeyDropsListedItemsWhenLoggedIn() throws Exception {
        client.setGameState(GameState.LOGIN_SCREEN);
        key(KeyEvent.KEY_PRESSED);
        logOutAndIn();
        key(KeyEvent.KEY_PRESSED);
        assertEquals(DROPS, drops());
    }

    @Test
    public void autoDropperDropsAtInventorySizeWhenOn() throws Exception {
        // Three rounds, each settings then an ItemContainerChanged: off at size 3, on at size 4
        // with three items held, on at size 3. Only the last may drop.
        for (String[] settings : new String[][]{{"false", "3"}, {"true", "4"}, {"true", "3"}}) {
            set("enableAutoDropper", settings[0]);
            set("autoInvSiz", settings[1]);
            logOutAndIn();
            get(EventBus.class).post(new ItemContainerChanged(inventory));
        }
        assertEquals(DROPS, drops());
    }

    @Test
    public void releasingTheKeyClearsItFromChatWhenOn() {
        client.setVar(VarClientStr.CHATBOX_TYPED_TEXT, "hi11");
        // With clearChat at its default, the first release removes one '1' from "hi11". After
        // clearChat is set to false, the second release leaves "hi1".
        key(KeyEvent.KEY_RELEASED);
        set("clearChat", "false");
        key(KeyEvent.KEY_RELEASED);
        assertEquals("hi1", client.getVar(VarClientStr.CHATBOX_TYPED_TEXT));
    }

    @Test
    public void logoutLetsTheNextKeyPressDropAgain() throws Exception {
        key(KeyEvent.KEY_PRESSED);
        logOutAndIn();
        key(KeyEvent.KEY_PRESSED);
        // Two presses separated by a logout each drop both listed items, giving 2 × 2 = 4 actions.
        assertEquals(4, drops().size());
    }

    @Test
    public void emptyOrBadItemListDropsNothing() throws Exception {
        set("itemsToDrop", "1511, x");
        // An entry that is not a number, such as "x", must stop the whole list from dropping, and
        // " , " parses to no ids.
        key(KeyEvent.KEY_PRESSED);
        logOutAndIn();
        set("itemsToDrop", " , ");
        key(KeyEvent.KEY_PRESSED);
        assertEquals(List.of(), drops());
    }
}
