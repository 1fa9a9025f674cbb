// Stand-in for the game client's key manager.
package net.runelite.client.input;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class KeyManager {
    private final List<KeyListener> listeners = new CopyOnWriteArrayList<>();

    public void registerKeyListener(KeyListener listener) {
        listeners.add(listener);
    }

    public void unregisterKeyListener(KeyListener listener) {
        listeners.remove(listener);
    }

    public void processKeyEvent(KeyEvent e) {
        for (KeyListener listener : listeners) {
            if (e.getID() == KeyEvent.KEY_PRESSED) {
                listener.keyPressed(e);
            } else {
                // KEY_TYPED also lands in keyReleased here; RuneLite sends it to keyTyped.
                listener.keyReleased(e);
            }
        }
    }
}
