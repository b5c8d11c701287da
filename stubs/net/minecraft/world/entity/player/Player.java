// Stand-in.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    /**
     * Null with no menu open; the real field falls back to the inventory menu.
     */
    public AbstractContainerMenu containerMenu;
    public final List<Component> messages = new ArrayList<>();
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private int containerCounter;
    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        this.uuid = profile.getId();
    }
    @Override
    public void tick() {
        super.tick();
        inventory.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
    public abstract boolean isCreative();
    public abstract boolean isSpectator();
    public GameProfile getGameProfile() { return profile; }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public void onUpdateAbilities() {}
    public void displayClientMessage(Component message, boolean overlay) { messages.add(message); }
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND, stack);
    }
    /**
     * Drops at the feet with no throw motion or pickup delay; the real drop throws from near eye
     * height.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity drop = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(drop);
        return drop;
    }
    public void openMenu(SimpleMenuProvider provider) {
        if (containerMenu != null) closeContainer();
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
        Minecraft minecraft = Minecraft.getInstance();
        // Opens the screen here; the real server sends an open-screen packet.
        if (minecraft.player == this) MenuScreens.create(containerMenu.getType(), minecraft, containerMenu.containerId, provider.getDisplayName());
    }
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == this && minecraft.screen instanceof AbstractContainerScreen) minecraft.setScreen(null);
    }
}
