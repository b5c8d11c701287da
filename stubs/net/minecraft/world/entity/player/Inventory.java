// Stand-in.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    public final Player player;
    public int selected;
    private final ItemStack[] items = new ItemStack[41];
    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }
    public ItemStack getSelected() { return items[selected]; }
    /**
     * Puts the whole stack in the first empty main slot, without merging into matching stacks as
     * the real inventory does.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack.split(stack.getCount());
                return true;
            }
        }
        return stack.isEmpty();
    }
    public void tick() {
        for (int i = 0; i < items.length; i++) if (!items[i].isEmpty()) items[i].inventoryTick(player.level(), player, i, i == selected);
    }
    @Override public int getContainerSize() { return items.length; }
    @Override public ItemStack getItem(int slot) { return items[slot]; }
    @Override public ItemStack removeItem(int slot, int amount) { return items[slot].split(amount); }
    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = items[slot];
        items[slot] = ItemStack.EMPTY;
        return stack;
    }
    @Override public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    @Override public void setChanged() {}
}
