// Stand-in for the game client's API.
package net.runelite.client.config;

import java.awt.event.KeyEvent;

import lombok.Value;

@Value
public class Keybind {
    int keyCode;
    int modifiers;

    public boolean matches(KeyEvent e) {
        return e.getKeyCode() == keyCode && e.getModifiersEx() == modifiers;
    }
}
