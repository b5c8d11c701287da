// Stand-in.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }
    public MenuType<?> getType() { return menuType; }
    protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }
    /**
     * The real menu syncs these values; here they are dropped.
     */
    protected void addDataSlots(ContainerData data) {}
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack carried) { this.carried = carried; }
    public void slotsChanged(Container container) {}
    public void clicked(int slotId, Player player) {
        Slot slot = slots.get(slotId);
        // A held stack that does not fit stays held; a real click swaps different items.
        if (!carried.isEmpty()) {
            carried = slot.safeInsert(carried);
            return;
        }
        ItemStack taken = slot.remove(slot.getItem().getCount());
        if (!taken.isEmpty()) {
            carried = taken;
            slot.onTake(player, taken);
        }
    }
    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) player.drop(carried, false);
        carried = ItemStack.EMPTY;
    }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
}
