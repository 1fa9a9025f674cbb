// Stand-in for the game client's API.
package net.runelite.api;

import lombok.Value;

@Value
public class MenuEntry {
    String option;
    String target;
    int identifier;
    int opcode;
    int param0;
    int param1;
    boolean forceLeftClick;
}
