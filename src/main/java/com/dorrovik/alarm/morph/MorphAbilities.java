/*
 * Server-side event handlers that drive morph gameplay through MorphManager. A server-wide tick
 * counter calls tickMorphs every 20 ticks. Each player tick gives a morphed player hidden effects
 * by type group, cancels fall damage for some types and sends aura particles every 10 ticks.
 * performAction runs a per-type ability. Drinking milk clears the morph, login sends morph state
 * and reapplies it, and both logout and server stop save through MorphManager.
 */
package com.dorrovik.alarm.morph;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "crazy_alarm")
public class MorphAbilities {
    /**
     * Counts server ticks since the class loaded; it is shared by all players and never reset.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (event.getServer() == null) return;
        tickCounter++;
        // Once every 20 ticks, which is once per second at the normal tick rate.
        if (tickCounter % 20 == 0) {
            MorphManager.tickMorphs(event.getServer());
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        MorphManager.save();
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Effects and particles are handled only on the logical server.
        if (player.level().isClientSide()) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        EntityType<?> type = MorphManager.getMorph(player.getUUID());
        if (type == null) return;

        // Effects last 60 ticks and are renewed every tick, so they never run out while morphed.
        // After the morph is cleared they fade within 3 seconds.
        if (MorphManager.isAquatic(type)) {
            addHidden(serverPlayer, MobEffects.WATER_BREATHING, 0);
            if (player.isInWater()) {
                addHidden(serverPlayer, MobEffects.DOLPHINS_GRACE, 0);
            }
        }
        if (MorphManager.isJumper(type)) {
            addHidden(serverPlayer, MobEffects.JUMP, 0);
        }
        if (MorphManager.isSpeedster(type)) {
            addHidden(serverPlayer, MobEffects.MOVEMENT_SPEED, 0);
        }
        // Fall distance is cleared every tick, so it never builds up into fall damage.
        if (MorphManager.isNoFall(type)) {
            player.resetFallDistance();
        }
        if (serverPlayer.tickCount % 10 == 0) {
            ServerLevel level = serverPlayer.serverLevel();
            // Aquatic is checked first, so a type that is both aquatic and a flyer gets bubbles.
            SimpleParticleType aura =
                    MorphManager.isAquatic(type) ? ParticleTypes.BUBBLE
                            : MorphManager.isFlyer(type) ? ParticleTypes.CLOUD
                            : ParticleTypes.ENCHANT;
            // Sends 2 particles at chest height with a spread of 0.3/0.4/0.3 and speed 0.01.
            level.sendParticles(aura, serverPlayer.getX(), serverPlayer.getY() + 1.0, serverPlayer.getZ(),
                    2, 0.3, 0.4, 0.3, 0.01);
        }
    }

    private static void addHidden(ServerPlayer player, Holder<MobEffect> effect, int amp) {
        // Ambient, with no particles and no icon, so the morph buffs stay hidden from the player.
        player.addEffect(new MobEffectInstance(effect, 60, amp, true, false, false));
    }

    /** Aktif morph yeteneğini gerçekleştir. */
    public static void performAction(ServerPlayer player) {
        EntityType<?> type = MorphManager.getMorph(player.getUUID());
        if (type == null) return;
        if (!(player.level() instanceof ServerLevel level)) return;
        // Chooses the ability by exact entity type; any type not listed only gets happy-villager
        // particles.
        if (type == EntityType.SHEEP) {
            sheepEat(player, level);
        } else if (type == EntityType.CHICKEN) {
            level.playSound(null, player.blockPosition(), SoundEvents.CHICKEN_EGG, SoundSource.PLAYERS, 1.0f, 1.0f);
            // Drops an egg item at the player's position.
            player.spawnAtLocation(Items.EGG);
            level.sendParticles(ParticleTypes.CLOUD, player.getX(), player.getY() + 0.3, player.getZ(), 10, 0.2, 0.1, 0.2, 0.02);
        } else if (type == EntityType.COW || type == EntityType.MOOSHROOM) {
            level.playSound(null, player.blockPosition(), SoundEvents.COW_AMBIENT, SoundSource.PLAYERS, 1.0f, 1.0f);
            level.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 1.5, player.getZ(), 5, 0.4, 0.3, 0.4, 0);
        } else if (type == EntityType.PIG) {
            level.playSound(null, player.blockPosition(), SoundEvents.PIG_AMBIENT, SoundSource.PLAYERS, 1.0f, 1.0f);
            level.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 1.2, player.getZ(), 5, 0.4, 0.3, 0.4, 0);
        } else if (type == EntityType.WOLF) {
            level.playSound(null, player.blockPosition(), SoundEvents.WOLF_AMBIENT, SoundSource.PLAYERS, 1.0f, 1.0f);
        } else if (type == EntityType.CAT) {
            level.playSound(null, player.blockPosition(), SoundEvents.CAT_AMBIENT, SoundSource.PLAYERS, 1.0f, 1.0f);
        } else {
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, player.getX(), player.getY() + 0.5, player.getZ(), 5, 0.3, 0.3, 0.3, 0);
        }
    }

    /** Sheep morph yeteneği: oyuncunun bulunduğu bloktaki çimi ye (TALL_GRASS/FERN/SHORT_GRASS) veya altındaki çim bloğunu dirt'e çevir. */
    private static void sheepEat(ServerPlayer player, ServerLevel level) {
        BlockPos at = player.blockPosition();
        BlockPos below = at.below();
        BlockState inState = level.getBlockState(at);
        BlockState belowState = level.getBlockState(below);
        boolean ate = false;

        // A plant at the player's feet is eaten first, and destroyBlock with false gives no drops.
        // The grass block below turns to dirt only when there is no such plant.
        if (inState.is(Blocks.SHORT_GRASS) || inState.is(Blocks.TALL_GRASS) || inState.is(Blocks.FERN)) {
            level.destroyBlock(at, false);
            ate = true;
        } else if (belowState.is(Blocks.GRASS_BLOCK)) {
            // Sends the change to clients without updating neighbouring blocks.
            level.setBlock(below, Blocks.DIRT.defaultBlockState(), Block.UPDATE_CLIENTS);
            ate = true;
        }

        if (ate) {
            level.playSound(null, at, SoundEvents.SHEEP_AMBIENT, SoundSource.PLAYERS, 1.0f, 1.0f);
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, player.getX(), player.getY() + 0.4, player.getZ(), 6, 0.3, 0.2, 0.3, 0);
            // Eating gives 3 seconds of level-I regeneration.
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 60, 0, true, true));
        } else {
            // When nothing is eaten, only a quieter, higher-pitched bleat plays.
            level.playSound(null, at, SoundEvents.SHEEP_AMBIENT, SoundSource.PLAYERS, 0.6f, 1.2f);
        }
    }

    @SubscribeEvent
    public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Only a finished milk bucket on a morphed player clears the morph. The message shows in
        // the action bar rather than in chat.
        if (event.getItem().is(Items.MILK_BUCKET) && MorphManager.getMorph(player.getUUID()) != null) {
            MorphManager.clearMorph(player);
            player.displayClientMessage(Component.translatable("msg.crazy_alarm.morph_reset")
                    .withStyle(ChatFormatting.AQUA), true);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The new player first gets every known morph, then their own morph is announced to
            // all and its server-side effects are reapplied.
            MorphNetwork.sendAllTo(player);
            // Oyuncunun kendi morph'unu broadcast et.
            EntityType<?> own = MorphManager.getMorph(player.getUUID());
            if (own != null) {
                MorphNetwork.broadcastMorph(player.getUUID(), MorphManager.typeId(own).toString());
                MorphManager.reapply(player);
            }
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Saves on every player logout, so the stored morphs stay current between server stops.
        if (event.getEntity() instanceof ServerPlayer) {
            MorphManager.save();
        }
    }
}
