/*
 * Runs a five-slot workbench that turns redstone energy and three stacks of ingredients into one
 * compass item. Slot 0 takes a single redstone, which is burnt into an energy value of 2 kept in a
 * synced data slot. Slots 1 to 3 hold the ingredients, and slot 4 is output only. Each container
 * change reruns slotsChanged, which either recharges energy or shows or clears the result. Taking
 * the result uses up the inputs and one energy step, and closing the menu on the server gives the
 * inputs back to the player.
 */
package com.dorrovik.alarm;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class AvciTezgahiMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    /**
     * Builds the same slot layout over an empty 5-slot container and one data value, so slot
     * indices match the menu that holds the real container.
     */
    public AvciTezgahiMenu(int id, Inventory playerInv) {
        this(id, playerInv, new SimpleContainer(5), new SimpleContainerData(1));
    }

    public AvciTezgahiMenu(int id, Inventory playerInv, Container container, ContainerData data) {
        super(CrazyAlarmMod.AVCI_TEZGAHI_MENU.get(), id);
        this.container = container;
        this.data = data;

        // Only a SimpleContainer gets the listener, so only then does every item change rerun the
        // recharge and recipe check below.
        if (this.container instanceof SimpleContainer simpleContainer) {
            simpleContainer.addListener(this::slotsChanged);
        }
        // Data index 0 holds the energy value and is synced to the client, which is how the screen
        // knows which bar to draw.
        this.addDataSlots(data);

        // Capped at one item so that a single redstone is burnt for each charge.
        this.addSlot(new Slot(container, 0, 58, 90) { @Override public int getMaxStackSize() { return 1; } });
        this.addSlot(new Slot(container, 1, 34, 105));
        this.addSlot(new Slot(container, 2, 82, 105));
        this.addSlot(new Slot(container, 3, 118, 105));

        // Output slot: mayPlace returns false, so it can only be filled by slotsChanged.
        this.addSlot(new Slot(container, 4, 188, 106) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }
            @Override
            public void onTake(Player pPlayer, ItemStack pStack) {
                // These amounts match the minimums checked in slotsChanged: 3 ingots, 3 of the mod
                // item and 2 skulls.
                container.removeItem(1, 3);
                container.removeItem(2, 3);
                container.removeItem(3, 2);

                // ENERJİ AZALTMA
                // Energy 2 drops to 1, and 1 drops to 0, so one redstone pays for two crafts.
                if (getRedstoneEnerji() > 1) setRedstoneEnerji(1);
                else setRedstoneEnerji(0);

                super.onTake(pPlayer, pStack);
                
                pPlayer.level().playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), 
                    CrazyAlarmMod.PUSULA_ALINDI_SES.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                
                // Closing on the server leads to removed, which clears the output and drops the
                // leftover inputs.
                if (!pPlayer.level().isClientSide) pPlayer.closeContainer();
            }
        });

        // Main inventory rows use indices 9 to 35 and the hotbar uses 0 to 8, placed 58 px below
        // the first row. Example: i=1, j=0 gives index 18 at (47, 161).
        int invX = 47; int invY = 143;
        for (int i = 0; i < 3; ++i) { for (int j = 0; j < 9; ++j) { this.addSlot(new Slot(playerInv, j + i * 9 + 9, invX + j * 18, invY + i * 18)); } }
        for (int k = 0; k < 9; ++k) { this.addSlot(new Slot(playerInv, k, invX + k * 18, invY + 58)); }
    }

    @Override
    public void slotsChanged(Container pContainer) {
        super.slotsChanged(pContainer);
        
        // --- ENERJİ YÜKLEME (TEK REDSTONE) ---
        ItemStack redstoneStack = pContainer.getItem(0);
        // Recharges only when energy is empty, so a redstone left in slot 0 waits until both
        // crafts are used. Clearing slot 0 changes the container again, so the recipe check runs
        // in that nested call; the return skips running it twice.
        if (getRedstoneEnerji() == 0 && redstoneStack.is(Items.REDSTONE)) {
            setRedstoneEnerji(2); // Enerji 2 olsun
            pContainer.setItem(0, ItemStack.EMPTY); // Redstoneu yak
            return;
        }

        // --- ÜRETİM KONTROLÜ ---
        boolean enerjiVar = getRedstoneEnerji() > 0;
        // Each ingredient must be the right item with at least the count that onTake removes.
        boolean varNetherite = pContainer.getItem(1).is(Items.NETHERITE_INGOT) && pContainer.getItem(1).getCount() >= 3;
        boolean varSqubidyum = pContainer.getItem(2).is(CrazyAlarmMod.SQUBIDYUM.get()) && pContainer.getItem(2).getCount() >= 3;
        boolean varWitherKafasi = pContainer.getItem(3).is(Items.WITHER_SKELETON_SKULL) && pContainer.getItem(3).getCount() >= 2;

        if (enerjiVar && varNetherite && varSqubidyum && varWitherKafasi) {
            // Fills the result only into an empty slot. The else branch clears slot 4 only when it
            // holds the compass, so no other item is deleted.
            if (pContainer.getItem(4).isEmpty()) pContainer.setItem(4, new ItemStack(CrazyAlarmMod.AVCI_PUSULASI.get()));
        } else {
            if (pContainer.getItem(4).is(CrazyAlarmMod.AVCI_PUSULASI.get())) pContainer.setItem(4, ItemStack.EMPTY);
        }
    }

    /**
     * Energy moves between 0, 1 and 2: 2 after a charge, one lower after each craft.
     */
    public int getRedstoneEnerji() { return this.data.get(0); }
    public void setRedstoneEnerji(int değer) { this.data.set(0, değer); }

    /**
     * Server only. The result is cleared first so it is never dropped for free. removeItemNoUpdate
     * empties slots 0 to 3 without notifying the listener, and each non-empty stack is dropped at
     * the player.
     */
    @Override public void removed(Player player) { super.removed(player); if (!player.level().isClientSide) { this.container.setItem(4, ItemStack.EMPTY); for (int i = 0; i < 4; ++i) { ItemStack itemstack = this.container.removeItemNoUpdate(i); if (!itemstack.isEmpty()) player.drop(itemstack, false); } } }
    /**
     * Always returns empty, so shift-click moves nothing in this menu.
     */
    @Override public ItemStack quickMoveStack(Player p, int index) { return ItemStack.EMPTY; }
    /**
     * Always true, so the menu never closes because of distance.
     */
    @Override public boolean stillValid(Player p) { return true; }
}
