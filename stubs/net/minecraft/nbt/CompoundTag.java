// Stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();
    public boolean contains(String key) { return tags.containsKey(key); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public int getInt(String key) { return tags.get(key) instanceof Integer value ? value : 0; }
    public void putUUID(String key, UUID value) { tags.put(key, value); }
    public boolean hasUUID(String key) { return tags.get(key) instanceof UUID; }
    /**
     * A missing key gives null here, whereas the game's getUUID throws.
     */
    public UUID getUUID(String key) { return (UUID) tags.get(key); }
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag other && tags.equals(other.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
