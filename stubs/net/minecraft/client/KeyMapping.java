// Stand-in.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final InputConstants.Key key;
    private int clickCount;
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.key = type.getOrCreate(keyCode);
    }
    public static void click(InputConstants.Key key) {
        // Bumps every matching mapping; Minecraft bumps one, looked up by key.
        for (KeyMapping mapping : Minecraft.getInstance().options.keyMappings) if (mapping.key.equals(key)) mapping.clickCount++;
    }
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
    public InputConstants.Key getKey() { return key; }
}
