// Stand-in for the game client's API.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.ItemContainer;

@Value
public class ItemContainerChanged {
    ItemContainer itemContainer;
}
