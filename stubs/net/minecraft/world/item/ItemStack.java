// Stand-in.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return this == EMPTY || item == null || count <= 0; }
    /**
     * The real method returns air for any empty stack; here an empty stack keeps its item, or null
     * for EMPTY.
     */
    public Item getItem() { return item; }
    public boolean is(Item item) { return !isEmpty() && this.item == item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { setCount(count + amount); }
    public void shrink(int amount) { grow(-amount); }
    /**
     * Reads the item's default; the real stack uses its max stack size component.
     */
    public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }
    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }
    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.setCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        Object value = components.get(type);
        return value == null ? fallback : (T) value;
    }
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }
    public void inventoryTick(Level level, Entity entity, int slotId, boolean isSelected) {
        item.inventoryTick(this, level, entity, slotId, isSelected);
    }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item && a.components.equals(b.components); }
}
