// Stand-in for Minecraft 1.20.1's KeyMapping: presses of its key wait until consumed.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> MAP = new HashMap<>();
    private int clickCount;

    /**
     * Name and category are dropped, unlike Minecraft's.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        MAP.put(keyCode, this);
    }

    // The game's input: a key goes down
    public static void click(int keyCode) {
        KeyMapping mapping = MAP.get(keyCode);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
