/*
 * Keeps the client's record of which entity type each player UUID is morphed into, filled through
 * setMorph. It also caches one living mob per UUID to render in place of the player. Each client
 * tick counts the HUD timers down, turns key presses into a server packet or the morph screen, and
 * drives each cached mob's walk animation from its player's movement. Logging out clears all of
 * this state.
 */
package com.dorrovik.alarm.morph;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "crazy_alarm", value = Dist.CLIENT)
public class ClientMorphData {
    /**
     * RENDER_CACHE entries are tied to MORPHS: they are removed whenever a UUID is unmorphed or
     * gets a different type.
     */
    private static final Map<UUID, EntityType<?>> MORPHS = new HashMap<>();
    private static final Map<UUID, LivingEntity> RENDER_CACHE = new HashMap<>();

    /**
     * -1 means no timer. The tick handler counts down only while a value is above 0, so a timer
     * stops at 0.
     */
    private static int hudMorphTicks = -1;
    private static int hudCompassTicks = -1;

    public static void setHudTimers(int morphTicks, int compassTicks) {
        hudMorphTicks = morphTicks;
        hudCompassTicks = compassTicks;
    }
    public static int getHudMorphTicks() { return hudMorphTicks; }
    public static int getHudCompassTicks() { return hudCompassTicks; }

    public static EntityType<?> getMorph(UUID id) { return MORPHS.get(id); }

    public static void setMorph(UUID id, String typeId) {
        // A null or empty id means the player is no longer morphed.
        if (typeId == null || typeId.isEmpty()) {
            MORPHS.remove(id);
            RENDER_CACHE.remove(id);
            return;
        }
        EntityType<?> type = MorphManager.fromId(typeId);
        // An id that MorphManager cannot resolve is also treated as no morph.
        if (type == null) {
            MORPHS.remove(id);
            RENDER_CACHE.remove(id);
            return;
        }
        EntityType<?> prev = MORPHS.put(id, type);
        // Keeps the cached mob when the type is unchanged, so its animation state survives
        // repeated updates.
        if (prev != type) RENDER_CACHE.remove(id);
    }

    /** Render için UUID başına cache'lenmiş mob instance'ı. */
    public static LivingEntity getRenderMob(UUID id, EntityType<?> type, Level level) {
        LivingEntity mob = RENDER_CACHE.get(id);
        // Builds a new mob when none is cached, when the type differs or when the player is in
        // another level. A type that does not create a LivingEntity gives null and is not cached.
        if (mob == null || mob.getType() != type || mob.level() != level) {
            Entity created = type.create(level);
            if (created instanceof LivingEntity le) {
                // Silenced because this mob exists only to be drawn.
                le.setSilent(true);
                mob = le;
                RENDER_CACHE.put(id, mob);
            } else {
                return null;
            }
        }
        return mob;
    }

    public static void openScreen() {
        Minecraft.getInstance().setScreen(new MorphScreen());
    }

    public static void openTargetScreen() {
        Minecraft.getInstance().setScreen(new TargetSelectScreen());
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        if (hudMorphTicks > 0) hudMorphTicks--;
        if (hudCompassTicks > 0) hudCompassTicks--;

        // Each loop drains every queued press. A press only does something while the local player
        // is morphed.
        while (MorphKeybinds.ACTION_KEY.consumeClick()) {
            if (mc.player != null && MORPHS.containsKey(mc.player.getUUID())) {
                PacketDistributor.sendToServer(MorphNetwork.ActionMorphPayload.INSTANCE);
            }
        }
        while (MorphKeybinds.MENU_KEY.consumeClick()) {
            if (mc.player != null && MORPHS.containsKey(mc.player.getUUID())) {
                mc.setScreen(new MorphScreen());
            }
        }

        // Render cache mob'larını oyuncu hareketine göre animate et (vanilla entity renderer'ları).
        for (Map.Entry<UUID, EntityType<?>> e : MORPHS.entrySet()) {
            Player player = mc.level.getPlayerByUUID(e.getKey());
            LivingEntity mob = RENDER_CACHE.get(e.getKey());
            if (player == null || mob == null) continue;
            // Horizontal distance moved this tick. Example: dx 0.15 and dz 0.2 give 0.25, times 4
            // is 1.0, the limit; standing still gives 0.
            double dx = player.getX() - player.xo;
            double dz = player.getZ() - player.zo;
            float speed = (float) Math.sqrt(dx * dx + dz * dz);
            mob.walkAnimation.update(Math.min(speed * 4f, 1f), 0.4f);
            // Copies the player's tick count so tick-based mob animations follow that player.
            mob.tickCount = player.tickCount;
        }
    }

    /**
     * Resets the timers to -1, the no-timer value.
     */
    public static void clearAll() {
        MORPHS.clear();
        RENDER_CACHE.clear();
        hudMorphTicks = -1;
        hudCompassTicks = -1;
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        clearAll();
    }
}
