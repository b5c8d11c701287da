// Stand-in.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    /**
     * Starts empty, unlike Minecraft's default mappings.
     */
    public KeyMapping[] keyMappings = new KeyMapping[0];
}
