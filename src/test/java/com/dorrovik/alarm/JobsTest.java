/*
 * JUnit tests that drive the whole mod through the Launcher. Each test starts a server in a new
 * temporary world and stops it afterwards, joins players, presses keys and buttons, ticks the game
 * and renders frames. It then checks the registries, the server-side morph maps, the client mirror
 * in ClientMorphData and what a frame drew. The Launcher is loaded once per JVM, so the mod is
 * built once and shared, while server and world are new for every test.
 */
package com.dorrovik.alarm;

import static com.dorrovik.alarm.CrazyAlarmMod.*;
import static com.dorrovik.alarm.morph.MorphManager.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.dorrovik.alarm.morph.*;
import host.Launcher;

import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class JobsTest {
    /**
     * Launcher.load returns the same instance for every test, so registration and the mod's event
     * subscriptions happen only once per JVM.
     */
    static Launcher game;
    final Minecraft mc = Minecraft.getInstance();
    /**
     * JUnit gives each test a new empty folder, so the morph JSON written in one test never
     * reaches the next.
     */
    @TempDir Path world;

    @BeforeEach
    void startServer() throws Exception {
        game = Launcher.load();
        game.startServer(world);
    }

    @AfterEach
    void stopServer() { game.stop(); }

    static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("crazy_alarm", path); }

    /**
     * The attribute's value with all modifiers applied, which is how a morph's speed change is
     * read.
     */
    double speed(ServerPlayer player) { return player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(); }

    /**
     * Throws IndexOutOfBoundsException when the player has had no message.
     */
    String lastMessage(ServerPlayer player) { return player.messages.get(player.messages.size() - 1).getString(); }

    String saved() throws Exception { return Files.readString(world.resolve("crazy_alarm_morphs.json")); }

    /**
     * Labels of the Button widgets on the open screen, in the screen's child order; throws
     * NullPointerException when no screen is open.
     */
    List<String> buttons() { return mc.screen.children().stream().filter(w -> w instanceof Button).map(w -> w.getMessage().getString()).toList(); }

    @Test
    void theGameLoadsEverythingTheModRegisters() {
        // The four items come in the order CrazyAlarmMod registers them, and the block item must
        // wrap the registered block itself.
        assertEquals(List.of(id("avci_tezgahi"), id("squbidyum"), id("avci_pusulasi"), id("kilitli_pusula")),
                BuiltInRegistries.ITEM.keySet().stream().filter(key -> key.getNamespace().equals(MODID)).toList());
        assertSame(BuiltInRegistries.BLOCK.get(id("avci_tezgahi")), ((BlockItem) BuiltInRegistries.ITEM.get(id("avci_tezgahi"))).getBlock());
        assertSame(AVCI_TEZGAHI_MENU.get(), BuiltInRegistries.MENU.get(id("avci_tezgahi")));
        assertSame(PUSULA_ALINDI_SES.get(), BuiltInRegistries.SOUND_EVENT.get(id("pusula_alindi")));
        // Fixes what the mod sets up on the client and network side: seven payloads, the G and B
        // keys in that order, the countdown HUD layer, the bench's screen and the yon property of
        // the locked compass.
        assertEquals(7, PayloadRegistrar.PAYLOADS.size());
        assertEquals(List.of(GLFW_KEY_G, GLFW_KEY_B), Arrays.stream(mc.options.keyMappings).map(key -> key.getKey().value()).toList());
        assertTrue(game.guiLayers.containsKey(id("countdown_hud")) && MenuScreens.SCREENS.containsKey(AVCI_TEZGAHI_MENU.get()));
        assertNotNull(ItemProperties.getProperty(new ItemStack(KILITLI_PUSULA.get()), id("yon")));
    }

    @Test
    void theChooserSearchesPagesAndMorphsThePlayer() throws Exception {
        ServerPlayer player = game.join("Dev");
        game.command(player, "/morph");
        assertTrue(buttons().contains("entity.minecraft.allay"));
        game.pressButton("▶");
        game.pressButton("▶");
        assertTrue(buttons().contains("entity.minecraft.wolf"));
        GuiGraphics frame = game.renderFrame();
        assertTrue(frame.texts.contains(new GuiGraphics.Text("2 / 2", 0xAAAAAA)) && frame.blurs == 1);
        game.type("FISH ");
        assertEquals(List.of("entity.minecraft.pufferfish", "entity.minecraft.tropical_fish"), buttons().subList(4, buttons().size()));
        game.type("wolf");
        game.pressButton("entity.minecraft.wolf");
        assertNull(mc.screen);
        assertSame(WOLF, getMorph(player.getUUID()));
        assertSame(WOLF, ClientMorphData.getMorph(player.getUUID()));
        assertEquals(0.12, speed(player), 1e-9);
        assertTrue(player.serverLevel().particles.contains(ParticleTypes.TOTEM_OF_UNDYING));
    }

    @Test
    void speedTakesTheFirstGroupThatFits() {
        // Each type falls into the first speed group it fits: horse 1.40, dolphin 1.20, bee 1.00,
        // zombie 0.85.
        assertEquals(List.of(1.40, 1.20, 1.00, 0.85), List.of(speedMultiplier(HORSE), speedMultiplier(DOLPHIN), speedMultiplier(BEE), speedMultiplier(ZOMBIE)));
    }

    @Test
    void passiveAbilities() {
        ServerPlayer player = game.join("Dev");
        ServerLevel level = player.serverLevel();
        setMorph(player, DOLPHIN);
        // Water at the feet puts the dolphin in water, and the particle list is cleared so that
        // only the 10 ticks' bubbles are compared.
        level.setBlock(player.blockPosition(), Blocks.WATER.defaultBlockState(), 3);
        level.particles.clear();
        game.tick(10);
        assertTrue(player.hasEffect(MobEffects.WATER_BREATHING) && player.hasEffect(MobEffects.DOLPHINS_GRACE));
        assertEquals(List.of(ParticleTypes.BUBBLE), level.particles);
        setMorph(player, HORSE);
        // A fall distance of 10 is left alone for a horse but reset to 0 after one tick as a
        // chicken.
        player.fallDistance = 10;
        game.tick(1);
        assertTrue(player.hasEffect(MobEffects.JUMP) && player.hasEffect(MobEffects.MOVEMENT_SPEED) && player.fallDistance == 10);
        setMorph(player, CHICKEN);
        game.tick(1);
        assertEquals(0, player.fallDistance);
    }

    @Test
    void actionKey() {
        ServerPlayer player = game.join("Dev");
        ServerLevel level = player.serverLevel();
        BlockPos feet = player.blockPosition();
        level.setBlock(feet, Blocks.SHORT_GRASS.defaultBlockState(), 3);
        level.setBlock(feet.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        setMorph(player, SHEEP);
        // As a sheep, the first G press eats the short grass at the feet and gives regeneration,
        // while the grass block below stays. With no grass left at the feet, the second press
        // turns the block below into dirt.
        game.pressKey(GLFW_KEY_G);
        game.tick(1);
        assertTrue(level.getBlockState(feet).is(Blocks.AIR) && level.getBlockState(feet.below()).is(Blocks.GRASS_BLOCK));
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        game.pressKey(GLFW_KEY_G);
        game.tick(1);
        assertTrue(level.getBlockState(feet.below()).is(Blocks.DIRT));
    }

    @Test
    void menuKeyReopensTheChooserWhoseDefaultUnmorphs() {
        ServerPlayer player = game.join("Dev");
        // Without a morph, B opens no screen. With one it opens the chooser, whose Default button
        // clears the morph on server and client.
        game.pressKey(GLFW_KEY_B);
        game.tick(1);
        assertNull(mc.screen);
        setMorph(player, WOLF);
        game.pressKey(GLFW_KEY_B);
        game.tick(1);
        game.pressButton("Default");
        assertNull(getMorph(player.getUUID()));
        assertNull(ClientMorphData.getMorph(player.getUUID()));
    }

    @Test
    void theMorphRunsOutAfterEightMinutes() {
        ServerPlayer player = game.join("Dev");
        setMorph(player, WOLF);
        // 9580 + 20 = 9600 ticks, eight minutes at 20 per second: the morph is still there one
        // second before and gone at 9600.
        game.tick(9580);
        assertSame(WOLF, getMorph(player.getUUID()));
        game.tick(20);
        assertNull(getMorph(player.getUUID()));
        assertEquals("Your morph has worn off.", lastMessage(player));
    }

    @Test
    void offlinePlayersMorphsRunOutToo() throws Exception {
        game.join("Dev");
        UUID away = UUID.randomUUID();
        // A morph for a UUID with no online player and 20 ticks left must vanish after the next
        // 20-tick step from both maps, the saved file and the client mirror.
        MORPHS.put(away, CAT);
        MORPH_TICKS.put(away, 20);
        ClientMorphData.setMorph(away, "minecraft:cat");
        game.tick(20);
        assertFalse(MORPHS.containsKey(away) || MORPH_TICKS.containsKey(away) || saved().contains(away.toString()));
        assertNull(ClientMorphData.getMorph(away));
    }

    @Test
    void milkClearsTheMorph() {
        ServerPlayer player = game.join("Dev");
        setMorph(player, PARROT);
        // finishUsingItem posts the use-finish event for the milk, and the parrot morph's flight
        // must go with the morph.
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.MILK_BUCKET));
        game.finishUsingItem(player, MAIN_HAND);
        assertNull(getMorph(player.getUUID()));
        assertFalse(player.getAbilities().mayfly);
        assertEquals("The milk washed your morph away.", lastMessage(player));
    }

    @Test
    void morphsOutliveARestart() throws Exception {
        ServerPlayer player = game.join("Dev");
        setMorph(player, PARROT);
        game.stop();
        // Stopping writes the file, where a morph is saved as entity id;ticks left, here a full
        // 9600, and clears the client mirror. The same name gives the same UUID, so joining after
        // the restart restores the parrot and its flight.
        assertTrue(saved().contains("minecraft:parrot;9600"));
        assertNull(ClientMorphData.getMorph(player.getUUID()));
        game.startServer(world);
        ServerPlayer again = game.join("Dev");
        assertSame(PARROT, ClientMorphData.getMorph(again.getUUID()));
        assertTrue(again.getAbilities().mayfly);
    }

    @Test
    void loadDropsWhatItCannotRead() throws Exception {
        game.stop();
        UUID bare = UUID.randomUUID(), badCount = UUID.randomUUID(), unknown = UUID.randomUUID(), monster = UUID.randomUUID(), spent = UUID.randomUUID();
        // Single quotes become double quotes to make JSON. A bare id or an unreadable count is
        // kept with the full 9600 ticks, and a -5 count becomes 1. The entries under unknown and
        // monster, and the key that is not a UUID, are dropped.
        Files.writeString(world.resolve("crazy_alarm_morphs.json"), String.format(
                "{'%s': 'minecraft:wolf', '%s': 'minecraft:cat;soon', '%s': 'minecraft:dragon;50', '%s': 'minecraft:zombie;50', 'nobody': 'minecraft:pig;50', '%s': 'minecraft:fox;-5'}",
                bare, badCount, unknown, monster, spent).replace('\'', '"'));
        game.startServer(world);
        assertEquals(Map.of(bare, WOLF, badCount, CAT, spent, FOX), MORPHS);
        assertEquals(Map.of(bare, 9600, badCount, 9600, spent, 1), MORPH_TICKS);
    }

    @Test
    void aMorphedPlayerIsDrawnAsTheMob() {
        ServerPlayer player = game.join("Dev");
        setMorph(player, WOLF);
        // Yaw 90 and 0.2 blocks a tick over 5 ticks must leave exactly one rendered entity: a wolf
        // at the player's x, with yaw 90 and a walk animation faster than 0.5. Leaving must clear
        // the client mirror.
        player.setYRot(90);
        player.setDeltaMovement(new Vec3(0.2, 0, 0));
        game.renderFrame();
        game.tick(5);
        game.renderFrame();
        List<Entity> drawn = mc.getEntityRenderDispatcher().rendered;
        assertEquals(List.of(WOLF), drawn.stream().map(Entity::getType).toList());
        assertTrue(drawn.get(0).getX() == player.getX() && drawn.get(0).getYRot() == 90);
        assertTrue(((LivingEntity) drawn.get(0)).walkAnimation.speed() > 0.5f);
        game.leave(player);
        assertNull(ClientMorphData.getMorph(player.getUUID()));
    }

    @Test
    void theHudCountsTheMorphDown() {
        setMorph(game.join("Dev"), WOLF);
        game.tick(20);
        // Between 20-tick updates the client counts down one a tick. With about 9579 ticks (478.95
        // seconds) left, the text may read 7:58 or 7:59, with two spaces after Morph.
        int left = ClientMorphData.getHudMorphTicks();
        game.tick(1);
        assertEquals(left - 1, ClientMorphData.getHudMorphTicks());
        List<GuiGraphics.Text> hud = game.renderFrame().texts;
        assertTrue(hud.size() == 1 && hud.get(0).text().matches("Morph {2}7:5[89]") && hud.get(0).color() == 0x55FFFF, hud.toString());
    }

    /**
     * Asserts one blur, checks that each mod texture drawn exists under assets/crazy_alarm, and
     * takes the last blit as the energy bar.
     */
    String energyBar() {
        GuiGraphics frame = game.renderFrame();
        assertEquals(1, frame.blurs);
        for (GuiGraphics.Blit blit : frame.blits) {
            if (blit.texture().getNamespace().equals(MODID)) assertNotNull(getClass().getResource("/assets/crazy_alarm/" + blit.texture().getPath()));
        }
        return frame.blits.get(frame.blits.size() - 1).texture().getPath();
    }

    /**
     * Fills slots 1 to 3 with 4 netherite ingots, 3 squbidyum and 2 wither skeleton skulls,
     * expects a hunter's compass in slot 4, then takes it with an empty cursor.
     */
    void craft(ServerPlayer player) {
        game.click(player, 1, new ItemStack(Items.NETHERITE_INGOT, 4));
        game.click(player, 2, new ItemStack(SQUBIDYUM.get(), 3));
        game.click(player, 3, new ItemStack(Items.WITHER_SKELETON_SKULL, 2));
        assertTrue(player.containerMenu.slots.get(4).getItem().is(AVCI_PUSULASI.get()));
        game.click(player, 4, ItemStack.EMPTY);
    }

    @Test
    void theBenchCraftsHuntersCompassesWithRedstoneEnergy() {
        ServerPlayer player = game.join("Avci");
        ServerLevel level = player.serverLevel();
        BlockPos bench = new BlockPos(2, 64, 0);
        level.setBlock(bench, AVCI_TEZGAHI.get().defaultBlockState(), 3);
        game.useBlock(player, bench);
        AvciTezgahiMenu menu = assertInstanceOf(AvciTezgahiMenu.class, player.containerMenu);
        assertEquals("textures/gui/redstone_bos.png", energyBar());
        // Placing 2 redstone in slot 0 must raise energy from 0 to 2 and return 1 redstone to the
        // inventory, switching the bar from redstone_bos to redstone_dolu.
        game.click(player, 0, new ItemStack(Items.REDSTONE, 2));
        assertTrue(menu.getRedstoneEnerji() == 2 && menu.slots.get(0).getItem().isEmpty());
        assertEquals(1, player.getInventory().countItem(Items.REDSTONE));
        assertEquals("textures/gui/redstone_dolu.png", energyBar());
        craft(player);
        assertTrue(player.containerMenu == null && mc.screen == null);
        assertEquals(1, player.getInventory().countItem(AVCI_PUSULASI.get()));
        // A craft closes the menu, gives one compass, costs one energy, plays PUSULA_ALINDI_SES
        // and leaves netherite as an item entity. The reopened menu shows redstone_yari at energy
        // 1, and a second craft brings energy to 0.
        assertEquals(1, level.getBlockState(bench).getValue(AvciTezgahiBlock.ENERJI));
        assertTrue(level.sounds.contains(PUSULA_ALINDI_SES.get()));
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity drop && drop.getItem().is(Items.NETHERITE_INGOT)));
        game.useBlock(player, bench);
        assertEquals("textures/gui/redstone_yari.png", energyBar());
        craft(player);
        assertEquals(0, level.getBlockState(bench).getValue(AvciTezgahiBlock.ENERJI));
        assertEquals(2, player.getInventory().countItem(AVCI_PUSULASI.get()));
    }

    @Test
    void theCompassLocksOnAPlayerAndPointsAtThem() {
        ServerPlayer hunter = game.join("Avci"), target = game.join("Hedef");
        hunter.setItemInHand(MAIN_HAND, new ItemStack(AVCI_PUSULASI.get()));
        game.useItem(hunter, MAIN_HAND);
        assertInstanceOf(TargetSelectScreen.class, mc.screen);
        assertEquals(1, game.renderFrame().blurs);
        // The hunter joined first, so the chooser opens on the client; buttons 3 and 4 list the
        // players, with the hunter marked (you).
        assertEquals(List.of("Avci  (you)", "Hedef"), buttons().subList(3, 5));
        game.pressButton("Hedef");
        ItemStack locked = hunter.getItemInHand(MAIN_HAND);
        assertTrue(locked.is(KILITLI_PUSULA.get()));
        hunter.setYRot(180);
        target.setPos(10.5, 64, 0.5);
        game.tick(1);
        // The hunter is at x 0.5, z 0.5 facing yaw 180, and the target is 10 blocks toward +X.
        // atan2(-10, 0) is -90 degrees; -90 - 180 = -270; /11.25 = -24; floorMod 32 gives 8, read
        // as 8/32.
        assertEquals(8 / 32f, ItemProperties.getProperty(locked, id("yon")).call(locked, hunter.level(), hunter, 0));
        target.setPos(0.5, 64, 10.5);
        game.tick(19);
        // Now the target is 10 blocks toward +Z: atan2(0, 10) is 0; 0 - 180 = -180; /11.25 = -16;
        // floorMod 32 gives 16.
        assertEquals(16 / 32f, ItemProperties.getProperty(locked, id("yon")).call(locked, hunter.level(), hunter, 0));
        GuiGraphics.Text hud = game.renderFrame().texts.get(0);
        // The compass timer shows in red with two spaces after Compass, at 7:58 or 7:59 as for the
        // morph.
        assertTrue(hud.text().matches("Compass {2}7:5[89]") && hud.color() == 0xFF5555, hud.toString());
        game.tick(9600);
        // 9600 more ticks use up the compass timer, so the locked compass is removed from the
        // inventory.
        assertEquals(0, hunter.getInventory().countItem(KILITLI_PUSULA.get()));
    }
}
