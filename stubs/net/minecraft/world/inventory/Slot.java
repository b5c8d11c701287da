// Stand-in.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }
    public boolean mayPlace(ItemStack stack) { return true; }
    public int getMaxStackSize() { return container.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
    public ItemStack getItem() { return container.getItem(slot); }
    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
    public void setChanged() { container.setChanged(); }
    public void onTake(Player player, ItemStack stack) { setChanged(); }
    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }
    public ItemStack safeInsert(ItemStack stack) {
        if (stack.isEmpty() || !mayPlace(stack)) return stack;
        ItemStack here = getItem();
        // Unlike the game, a count of zero or below does not return early: 70 held under a limit
        // of 64 gives -6.
        int count = Math.min(stack.getCount(), getMaxStackSize(stack) - here.getCount());
        if (here.isEmpty()) {
            set(stack.split(count));
        } else if (ItemStack.isSameItemSameComponents(here, stack)) {
            stack.shrink(count);
            here.grow(count);
            set(here);
        }
        return stack;
    }
}
