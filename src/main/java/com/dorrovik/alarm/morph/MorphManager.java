/*
 * Holds the server-side morph state: which entity type each player is morphed into and how many
 * ticks remain, in two static maps keyed by player UUID. setMorph and clearMorph change that
 * state, grant or remove flight and a movement-speed modifier, broadcast the change through
 * MorphNetwork and play particles and sounds, while tickMorphs counts timers down and clears
 * expired morphs. Changes are written to a JSON file in the world folder by save, which needs
 * setWorldPath first, and load rebuilds both maps from it. The category sets and speedMultiplier
 * map an entity type to the abilities and speed its morph grants.
 */
package com.dorrovik.alarm.morph;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.storage.LevelResource;

public class MorphManager {

    /**
     * Both maps share player UUID keys; save treats a MORPHS entry without a MORPH_TICKS entry as
     * having the full duration.
     */
    public static final Map<UUID, EntityType<?>> MORPHS = new HashMap<>();
    public static final Map<UUID, Integer> MORPH_TICKS = new HashMap<>();
    /**
     * Morph length in ticks; at the 20 ticks per second the HUD uses, 9600 is eight minutes.
     */
    public static final int MORPH_DURATION = 9600;
    /**
     * Null until setWorldPath runs; while it is null, save and load do nothing.
     */
    private static Path saveFile = null;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void setWorldPath(MinecraftServer server) {
        saveFile = server.getWorldPath(LevelResource.ROOT).resolve("crazy_alarm_morphs.json");
    }

    /**
     * A fixed id, so applySpeed and removeSpeed always address the same single modifier.
     */
    private static final ResourceLocation SPEED_MOD_ID = ResourceLocation.fromNamespaceAndPath("crazy_alarm", "morph_speed");

    private static final Set<EntityType<?>> FLYERS = Set.of(
            EntityType.PARROT, EntityType.BAT, EntityType.BEE, EntityType.ALLAY
    );
    private static final Set<EntityType<?>> AQUATIC = Set.of(
            EntityType.DOLPHIN, EntityType.SQUID, EntityType.GLOW_SQUID,
            EntityType.COD, EntityType.SALMON, EntityType.PUFFERFISH,
            EntityType.TROPICAL_FISH, EntityType.AXOLOTL, EntityType.TURTLE
    );
    private static final Set<EntityType<?>> JUMPERS = Set.of(
            EntityType.RABBIT, EntityType.FROG, EntityType.GOAT,
            EntityType.HORSE, EntityType.DONKEY, EntityType.MULE
    );
    private static final Set<EntityType<?>> SPEEDSTERS = Set.of(
            EntityType.HORSE, EntityType.DONKEY, EntityType.MULE,
            EntityType.CAT, EntityType.OCELOT, EntityType.WOLF, EntityType.FOX
    );

    public static boolean isFlyer(EntityType<?> t) { return FLYERS.contains(t); }
    public static boolean isAquatic(EntityType<?> t) { return AQUATIC.contains(t); }
    public static boolean isJumper(EntityType<?> t) { return JUMPERS.contains(t); }
    public static boolean isSpeedster(EntityType<?> t) { return SPEEDSTERS.contains(t); }
    /**
     * Chicken counts as no-fall without being a flyer, so updateFlight gives it no flight.
     */
    public static boolean isNoFall(EntityType<?> t) { return t == EntityType.CHICKEN || FLYERS.contains(t); }

    /**
     * Checks run in order and the first match wins, so the specific types come before the FLYERS
     * fallback of 1.00, and any other type gets 0.85. applySpeed turns the result into a modifier
     * of result minus one, e.g. horse 1.40 gives +0.40.
     */
    public static double speedMultiplier(EntityType<?> t) {
        if (t == EntityType.TURTLE) return 0.30;
        if (t == EntityType.COD || t == EntityType.SALMON
                || t == EntityType.PUFFERFISH || t == EntityType.TROPICAL_FISH) return 0.45;
        if (t == EntityType.SQUID || t == EntityType.GLOW_SQUID || t == EntityType.AXOLOTL) return 0.50;
        if (t == EntityType.CHICKEN || t == EntityType.FROG) return 0.70;
        if (t == EntityType.SHEEP || t == EntityType.PIG || t == EntityType.COW
                || t == EntityType.MOOSHROOM || t == EntityType.GOAT || t == EntityType.PANDA
                || t == EntityType.SNIFFER) return 0.80;
        if (t == EntityType.RABBIT) return 1.10;
        if (t == EntityType.CAT || t == EntityType.OCELOT || t == EntityType.FOX) return 1.15;
        if (t == EntityType.WOLF || t == EntityType.DOLPHIN) return 1.20;
        if (t == EntityType.HORSE || t == EntityType.DONKEY || t == EntityType.MULE) return 1.40;
        if (FLYERS.contains(t)) return 1.00;
        return 0.85;
    }

    /**
     * Rejects null and any type in the MONSTER or MISC category, so fromId, setMorph and load all
     * refuse those types.
     */
    public static boolean isMorphable(EntityType<?> t) {
        if (t == null) return false;
        MobCategory cat = t.getCategory();
        return cat != MobCategory.MONSTER && cat != MobCategory.MISC;
    }

    public static List<EntityType<?>> morphableList() {
        List<EntityType<?>> list = new ArrayList<>();
        for (EntityType<?> t : BuiltInRegistries.ENTITY_TYPE) {
            if (isMorphable(t)) list.add(t);
        }
        // Sorting by the full id string gives a stable alphabetical order, namespace first.
        list.sort(Comparator.comparing(t -> typeId(t).toString()));
        return list;
    }

    public static ResourceLocation typeId(EntityType<?> t) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(t);
    }

    /**
     * Returns null for a null, empty, unparseable, unregistered or non-morphable id, so callers
     * need only one null check.
     */
    public static EntityType<?> fromId(String id) {
        if (id == null || id.isEmpty()) return null;
        ResourceLocation rl = ResourceLocation.tryParse(id);
        if (rl == null) return null;
        EntityType<?> t = BuiltInRegistries.ENTITY_TYPE.getOptional(rl).orElse(null);
        return isMorphable(t) ? t : null;
    }

    public static EntityType<?> getMorph(UUID id) { return MORPHS.get(id); }

    public static void setMorph(ServerPlayer player, EntityType<?> type) {
        // A null or non-morphable type clears the morph instead. Calling again while morphed
        // replaces the type and restarts the timer at MORPH_DURATION.
        if (type == null || !isMorphable(type)) { clearMorph(player); return; }
        MORPHS.put(player.getUUID(), type);
        MORPH_TICKS.put(player.getUUID(), MORPH_DURATION);
        save();
        updateFlight(player, isFlyer(type));
        applySpeed(player, type);
        MorphNetwork.broadcastMorph(player.getUUID(), typeId(type).toString());
        spawnMorphBurst(player);
    }

    public static void clearMorph(ServerPlayer player) {
        // Flight, speed and the broadcast are reset even when the player had no morph; only the
        // save and the effect burst depend on something having been removed.
        boolean removed = MORPHS.remove(player.getUUID()) != null;
        MORPH_TICKS.remove(player.getUUID());
        if (removed) save();
        updateFlight(player, false);
        removeSpeed(player);
        MorphNetwork.broadcastMorph(player.getUUID(), "");
        if (removed) spawnUnmorphBurst(player);
    }

    private static void spawnMorphBurst(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        double x = player.getX();
        double y = player.getY() + 1.0;
        double z = player.getZ();
        level.sendParticles(ParticleTypes.POOF, x, y, z, 45, 0.4, 0.6, 0.4, 0.05);
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 35, 0.35, 0.5, 0.35, 0.35);
        level.sendParticles(ParticleTypes.END_ROD, x, y, z, 14, 0.3, 0.5, 0.3, 0.08);
        level.playSound(null, player.blockPosition(),
                SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.PLAYERS, 1.0f, 1.0f);
        level.playSound(null, player.blockPosition(),
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.7f, 1.2f);
    }

    private static void spawnUnmorphBurst(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        double x = player.getX();
        double y = player.getY() + 1.0;
        double z = player.getZ();
        level.sendParticles(ParticleTypes.POOF, x, y, z, 30, 0.4, 0.6, 0.4, 0.05);
        level.sendParticles(ParticleTypes.CLOUD, x, y, z, 16, 0.3, 0.4, 0.3, 0.05);
        level.playSound(null, player.blockPosition(),
                SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.PLAYERS, 0.9f, 1.3f);
    }

    public static void tickMorphs(MinecraftServer server) {
        if (MORPH_TICKS.isEmpty()) return;
        List<UUID> expired = new ArrayList<>();
        Iterator<Map.Entry<UUID, Integer>> it = MORPH_TICKS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> e = it.next();
            // Each call takes 20 ticks off every timer, and a timer at 20 or less expires on this
            // call, so a full MORPH_DURATION lasts 480 calls.
            int left = e.getValue() - 20;
            if (left <= 0) {
                // Expired ids are gathered and handled after the loop because clearMorph removes
                // entries from MORPH_TICKS, which would break the live iterator.
                expired.add(e.getKey());
            } else {
                e.setValue(left);
            }
        }
        for (UUID id : expired) {
            ServerPlayer p = server.getPlayerList().getPlayer(id);
            if (p != null) {
                clearMorph(p);
                p.displayClientMessage(Component.translatable("msg.crazy_alarm.morph_expired")
                        .withStyle(ChatFormatting.AQUA), true);
            } else {
                // An offline player can't go through clearMorph, so the entries are dropped
                // directly and an empty type is still broadcast.
                MORPHS.remove(id);
                MORPH_TICKS.remove(id);
                MorphNetwork.broadcastMorph(id, "");
            }
        }
        // This extra save covers offline removals, which no clearMorph call has saved.
        if (!expired.isEmpty()) save();
    }

    private static void updateFlight(ServerPlayer player, boolean canFly) {
        // Creative and spectator players keep their own flight untouched.
        if (player.isCreative() || player.isSpectator()) return;
        if (player.getAbilities().mayfly != canFly) {
            player.getAbilities().mayfly = canFly;
            // Losing the ability also ends any flight in progress.
            if (!canFly) player.getAbilities().flying = false;
            player.onUpdateAbilities();
        }
    }

    private static void applySpeed(ServerPlayer player, EntityType<?> type) {
        AttributeInstance attr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr == null) return;
        // Removing first lets a new morph replace the previous modifier under the same id instead
        // of stacking a second one.
        attr.removeModifier(SPEED_MOD_ID);
        // ADD_MULTIPLIED_TOTAL scales the final speed by one plus the amount; turtle 0.30 gives an
        // amount of -0.70 and 30 percent speed.
        attr.addTransientModifier(new AttributeModifier(
                SPEED_MOD_ID, speedMultiplier(type) - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    private static void removeSpeed(ServerPlayer player) {
        AttributeInstance attr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr != null) attr.removeModifier(SPEED_MOD_ID);
    }

    /**
     * The speed modifier is transient, so this restores it and flight from MORPHS without
     * resetting the timer, saving, broadcasting or playing effects.
     */
    public static void reapply(ServerPlayer player) {
        EntityType<?> t = MORPHS.get(player.getUUID());
        if (t == null) return;
        updateFlight(player, isFlyer(t));
        applySpeed(player, t);
    }

    public static void save() {
        if (saveFile == null) return;
        try {
            Map<String, String> raw = new HashMap<>();
            for (Map.Entry<UUID, EntityType<?>> e : MORPHS.entrySet()) {
                int ticks = MORPH_TICKS.getOrDefault(e.getKey(), MORPH_DURATION);
                // Each entry is stored as uuid mapped to "type id;ticks", e.g.
                // "minecraft:horse;4800".
                raw.put(e.getKey().toString(), typeId(e.getValue()).toString() + ";" + ticks);
            }
            try (Writer writer = Files.newBufferedWriter(saveFile)) {
                GSON.toJson(raw, writer);
            }
        } catch (Exception e) {
            // Write failures are only printed; callers go on with the in-memory maps unchanged.
            e.printStackTrace();
        }
    }

    public static void load() {
        // Clearing first means a missing or unreadable file leaves no morphs behind from a
        // previously loaded world.
        MORPHS.clear();
        MORPH_TICKS.clear();
        if (saveFile == null || !Files.exists(saveFile)) return;
        try (Reader reader = Files.newBufferedReader(saveFile)) {
            Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();
            Map<String, String> raw = GSON.fromJson(reader, mapType);
            if (raw != null) {
                for (Map.Entry<String, String> e : raw.entrySet()) {
                    String value = e.getValue();
                    String idPart = value;
                    int ticks = MORPH_DURATION;
                    int sep = value.indexOf(';');
                    // A value without ';' keeps the default duration, and so does an unparseable
                    // number after it.
                    if (sep >= 0) {
                        idPart = value.substring(0, sep);
                        try { ticks = Integer.parseInt(value.substring(sep + 1)); } catch (Exception ignored) {}
                    }
                    // Entries whose type is unknown or no longer morphable, or whose key is not a
                    // valid UUID, are skipped silently.
                    EntityType<?> type = fromId(idPart);
                    if (type != null) {
                        try {
                            UUID uuid = UUID.fromString(e.getKey());
                            MORPHS.put(uuid, type);
                            // Stored timers below 1 are raised to 1, so such a morph expires on
                            // the next tickMorphs call.
                            MORPH_TICKS.put(uuid, Math.max(1, ticks));
                        } catch (Exception ignored) {}
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
