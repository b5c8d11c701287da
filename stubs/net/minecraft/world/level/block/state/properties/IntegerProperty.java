// Stand-in.
package net.minecraft.world.level.block.state.properties;

public final class IntegerProperty {
    private final String name;
    private final int min;
    private IntegerProperty(String name, int min) { this.name = name; this.min = min; }
    /**
     * Ignores max, unlike Minecraft.
     */
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min); }
    public String getName() { return name; }
    public int getMin() { return min; }
}
