// Stand-in for the game client's API.
package net.runelite.client.input;

public interface KeyListener extends java.awt.event.KeyListener {
}
