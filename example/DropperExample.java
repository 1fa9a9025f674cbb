// Does the game client's part for the two plugins.
import com.google.inject.Injector;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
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
import net.runelite.client.plugins.DeadZoneItemDropper.DZItemDropperPlugin;
import net.runelite.client.plugins.DeadZoneItemDropper.DropperConfig;
import net.runelite.client.plugins.PluginManager;

/**
 * Runs both plugins once against the client: arguments of the form key=value become
 * DZItemDropperConfig settings, and any other argument becomes an inventory item id.
 */
public class DropperExample {
    /**
     * Builds everything from one injector, starts DeadZoneAPI before the dropper, logs in with the
     * given items, then presses and releases the manual drop key and prints the chat text and
     * every recorded menu action.
     */
    public static void main(String[] args) throws Exception {
        PluginManager pluginManager = new PluginManager();
        Injector injector = pluginManager.getInjector();
        Client client = injector.getInstance(Client.class);
        ConfigManager configManager = injector.getInstance(ConfigManager.class);
        EventBus eventBus = injector.getInstance(EventBus.class);
        List<Item> items = new ArrayList<>();
        for (String arg : args) {
            // Limit 2 keeps any later '=' in the value, so "a=b=c" sets key a to "b=c". An
            // argument without '=' must be an integer, or parseInt throws.
            String[] setting = arg.split("=", 2);
            if (setting.length == 2) {
                configManager.setConfiguration("DZItemDropperConfig", setting[0], setting[1]);
            } else {
                items.add(new Item(Integer.parseInt(arg)));
            }
        }

        DeadZoneAPI deadZoneApi = pluginManager.startPlugin(DeadZoneAPI.class);
        pluginManager.startPlugin(DZItemDropperPlugin.class);
        // The state is set before the event is posted because GameStateChanged carries no fields,
        // so subscribers can only read the state from the client.
        client.setGameState(GameState.LOGGED_IN);
        eventBus.post(new GameStateChanged());
        ItemContainer inventory = new ItemContainer(items.toArray(new Item[0]));
        client.setInventory(inventory);
        eventBus.post(new ItemContainerChanged(inventory));

        Keybind key = configManager.getConfig(DropperConfig.class).getManualDropKey();
        // VK_NUMPAD0 is 96, so keyCode 97 gives '0' + 1 = '1'. A key outside the numpad digits
        // gives a non-digit character.
        char keyChar = (char) ('0' + key.getKeyCode() - KeyEvent.VK_NUMPAD0); // the digit of a numpad key
        // The typed text ends in the key's character, so the printed text shows whether the
        // release removed it, as "hello1" becoming "hello".
        client.setVar(VarClientStr.CHATBOX_TYPED_TEXT, "hello" + keyChar);
        for (int id : new int[]{KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
            injector.getInstance(KeyManager.class).processKeyEvent(
                    new KeyEvent(client.getCanvas(), id, 0, key.getModifiers(), key.getKeyCode(), keyChar));
        }

        // The executor ends once the scheduled drops have run
        pluginManager.stopPlugins();
        // After a minute with tasks still pending, awaitTermination returns false; the result is
        // not checked and the output below is printed either way.
        deadZoneApi.executorService.awaitTermination(1, TimeUnit.MINUTES);
        System.out.println("Chat typed text: '" + client.getVar(VarClientStr.CHATBOX_TYPED_TEXT) + "'");
        client.getMenuActions().forEach(action -> System.out.println("Menu action: " + action));
    }
}
