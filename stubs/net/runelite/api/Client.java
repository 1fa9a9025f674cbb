// Stand-in for the game client: records the menu actions it is given.
package net.runelite.api;

import java.awt.Canvas;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

import lombok.Getter;
import lombok.Setter;

@Singleton
public class Client {
    @Getter
    private final Canvas canvas = new Canvas() {
        @Override
        public boolean hasFocus() {
            return true;
        }
    };
    @Getter
    private final List<String> menuActions = Collections.synchronizedList(new ArrayList<>());
    @Getter
    @Setter
    private GameState gameState = GameState.LOGIN_SCREEN;
    @Setter
    private ItemContainer inventory;
    private String chatboxTypedText = "";

    /**
     * Any InventoryID gives the one set inventory in this stub, unlike RuneLite, which returns the
     * container for that ID.
     */
    public ItemContainer getItemContainer(InventoryID id) {
        return inventory;
    }

    public String getVar(VarClientStr var) {
        return chatboxTypedText;
    }

    public void setVar(VarClientStr var, String value) {
        chatboxTypedText = value;
    }

    public void invokeMenuAction(String option, String target, int identifier, int opcode, int param0, int param1) {
        menuActions.add(String.format("id=%d opcode=%d param0=%d param1=%d", identifier, opcode, param0, param1));
    }
}
