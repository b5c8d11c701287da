/*
 * Entry point of the mod. The constructor hooks four deferred registers (block, items, menu,
 * sound) to the mod bus and this instance to the game bus. On server start it points MorphManager
 * at the world, loads it and clears the compass timers; it also registers /morph. Once every 20
 * server ticks it counts the timers down and sends each online player their morph and compass
 * ticks for the HUD. lockCompassTarget starts a timer when it swaps in a locked compass, and
 * KilitliPusulaItem empties a locked compass whose holder has no timer, so PUSULA_TICKS is the
 * state the two share.
 */
package com.dorrovik.alarm;

import com.dorrovik.alarm.morph.MorphManager;
import com.dorrovik.alarm.morph.MorphNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(CrazyAlarmMod.MODID)
public class CrazyAlarmMod {
    public static final String MODID = "crazy_alarm";

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, MODID);

    public static final DeferredHolder<Block, AvciTezgahiBlock> AVCI_TEZGAHI = BLOCKS.register("avci_tezgahi",
            () -> new AvciTezgahiBlock(BlockBehaviour.Properties.of()));
    /**
     * The supplier calls AVCI_TEZGAHI.get(), which works because block registration runs before
     * item registration.
     */
    public static final DeferredHolder<Item, BlockItem> AVCI_TEZGAHI_ITEM = ITEMS.register("avci_tezgahi",
            () -> new BlockItem(AVCI_TEZGAHI.get(), new Item.Properties()));
    public static final DeferredHolder<Item, Item> SQUBIDYUM = ITEMS.register("squbidyum", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, AvciPusulasiItem> AVCI_PUSULASI = ITEMS.register("avci_pusulasi",
            () -> new AvciPusulasiItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, KilitliPusulaItem> KILITLI_PUSULA = ITEMS.register("kilitli_pusula",
            () -> new KilitliPusulaItem(new Item.Properties().stacksTo(1)));
    /**
     * MenuType uses AvciTezgahiMenu::new as its (id, inventory) factory when it builds the menu on
     * the client.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AvciTezgahiMenu>> AVCI_TEZGAHI_MENU = MENUS.register("avci_tezgahi",
            () -> new MenuType<>(AvciTezgahiMenu::new, FeatureFlags.DEFAULT_FLAGS));
    /**
     * A variable-range sound, audible farther the louder it is played, with the same id as its
     * registry name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> PUSULA_ALINDI_SES = SOUNDS.register("pusula_alindi",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "pusula_alindi")));

    /** Compass ticks left per hunter; a hunter without an entry loses their locked compasses. */
    public static final Map<UUID, Integer> PUSULA_TICKS = new HashMap<>();

    public CrazyAlarmMod(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        MENUS.register(modEventBus);
        SOUNDS.register(modEventBus);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Compass timers from another world are dropped.
        MorphManager.setWorldPath(event.getServer());
        // setWorldPath runs first so that load works on the starting server's world.
        MorphManager.load();
        PUSULA_TICKS.clear();
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // /morph has no permission check. getPlayerOrException throws when the source is not a
        // player, such as the console, and the 1 returned is the success count.
        event.getDispatcher().register(Commands.literal("morph").executes(context -> {
            MorphNetwork.openScreenFor(context.getSource().getPlayerOrException());
            return 1;
        }));
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        // Only ticks whose count is a multiple of 20 get past here, once a second at 20 ticks per
        // second, so every timer moves in 20-tick steps.
        if (server.getTickCount() % 20 != 0) return;
        // Decrement comes before pruning. An entry of 30 becomes 10 and stays, then becomes -10
        // and goes on the next pass, while an entry of 20 goes on the first pass. Removal is what
        // makes KilitliPusulaItem empty that hunter's locked compasses.
        PUSULA_TICKS.replaceAll((id, left) -> left - 20);
        PUSULA_TICKS.values().removeIf(left -> left <= 0);
        // -1 tells the HUD that no timer is running.
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            MorphNetwork.sendHud(player, MorphManager.MORPH_TICKS.getOrDefault(player.getUUID(), -1),
                    PUSULA_TICKS.getOrDefault(player.getUUID(), -1));
        }
    }

    /** Swaps the hunter's compass in hand (main hand first) for one locked on the target. */
    public static void lockCompassTarget(ServerPlayer hunter, ServerPlayer target) {
        // With no target nothing changes and no timer starts.
        if (target == null) return;
        // InteractionHand.values() gives MAIN_HAND then OFF_HAND, and the return after the first
        // swap leaves a compass in the other hand as it is. With no hunter's compass in either
        // hand, the method does nothing.
        for (InteractionHand hand : InteractionHand.values()) {
            if (hunter.getItemInHand(hand).is(AVCI_PUSULASI.get())) {
                // The fresh tag holds only the target's UUID under HEDEF, so the new stack has no
                // crazy_yon yet and getInt reads it as 0 until the first inventoryTick writes one.
                CompoundTag tag = new CompoundTag();
                tag.putUUID(KilitliPusulaItem.HEDEF, target.getUUID());
                ItemStack kilitli = new ItemStack(KILITLI_PUSULA.get());
                kilitli.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
                hunter.setItemInHand(hand, kilitli);
                // put replaces any running timer, so locking again restarts the full
                // MorphManager.MORPH_DURATION for this hunter, and every locked compass they carry
                // shares it.
                PUSULA_TICKS.put(hunter.getUUID(), MorphManager.MORPH_DURATION);
                return;
            }
        }
    }
}
