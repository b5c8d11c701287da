/*
 * Defines the mod's network channel: seven custom payloads, their wire codecs and a handler for
 * each. Three payloads travel from client to server (morph choice, morph action, compass target),
 * and their handlers pass the sending ServerPlayer on to MorphManager, MorphAbilities or
 * CrazyAlarmMod. The other four travel from server to client and either update ClientMorphData or
 * open a screen there. Server code calls the static send helpers to push morph state, HUD timers
 * and screen-open requests. Registration runs on the mod event bus, and a payload can only be sent
 * once it has been registered there.
 */
package com.dorrovik.alarm.morph;

import com.dorrovik.alarm.CrazyAlarmMod;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "crazy_alarm", bus = EventBusSubscriber.Bus.MOD)
public class MorphNetwork {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // The string "1" is the channel version; the two sides must register the same version
        // string for these payloads to be negotiated, so change it whenever a payload's wire
        // layout changes.
        PayloadRegistrar r = event.registrar("1");
        r.playToServer(SelectMorphPayload.TYPE, SelectMorphPayload.STREAM_CODEC, MorphNetwork::onSelect);
        r.playToServer(ActionMorphPayload.TYPE, ActionMorphPayload.STREAM_CODEC, MorphNetwork::onAction);
        r.playToServer(SelectTargetPayload.TYPE, SelectTargetPayload.STREAM_CODEC, MorphNetwork::onSelectTarget);
        // Client-bound handlers use enqueueWork so that ClientMorphData and screens are changed on
        // the main client thread; this payload has no fields, so its type alone triggers the
        // action.
        r.playToClient(OpenMorphScreenPayload.TYPE, OpenMorphScreenPayload.STREAM_CODEC, (p, ctx) -> ctx.enqueueWork(ClientMorphData::openScreen));
        r.playToClient(SyncMorphPayload.TYPE, SyncMorphPayload.STREAM_CODEC, (p, ctx) -> ctx.enqueueWork(() -> ClientMorphData.setMorph(p.player(), p.typeId())));
        r.playToClient(OpenTargetScreenPayload.TYPE, OpenTargetScreenPayload.STREAM_CODEC, (p, ctx) -> ctx.enqueueWork(ClientMorphData::openTargetScreen));
        r.playToClient(HudTimerPayload.TYPE, HudTimerPayload.STREAM_CODEC, (p, ctx) -> ctx.enqueueWork(() -> ClientMorphData.setHudTimers(p.morphTicks(), p.compassTicks())));
    }

    /** Sunucuda HUD değerlerini gönder. */
    public static void sendHud(ServerPlayer p, int morphTicks, int compassTicks) {
        // Both tick counts are written as VarInts, so a value such as 1200 ticks takes two bytes;
        // the client stores them through setHudTimers.
        PacketDistributor.sendToPlayer(p, new HudTimerPayload(morphTicks, compassTicks));
    }

    private static void onSelect(SelectMorphPayload p, IPayloadContext ctx) {
        // The pattern match casts the sender and also drops any payload whose sender is not a
        // ServerPlayer, so MorphManager only receives server-side players.
        if (!(ctx.player() instanceof ServerPlayer sp)) return;
        // The client sends a raw type id string that MorphManager.fromId resolves; the reset
        // button in MorphScreen sends an empty string here.
        MorphManager.setMorph(sp, MorphManager.fromId(p.typeId()));
    }

    private static void onAction(ActionMorphPayload p, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer sp)) return;
        // The payload has no fields, so what happens depends only on the server-side state of the
        // sending player.
        MorphAbilities.performAction(sp);
    }

    /** İstemci bir oyuncu seçtiğinde çağrılır: Pusula Avcı'ya sunucuda kilitlenir. */
    private static void onSelectTarget(SelectTargetPayload p, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer hunter)) return;
        // target is null when the hunter has no server reference or the chosen UUID is not among
        // the online players, for example someone who left after the list was built; that null is
        // passed on unchanged.
        ServerPlayer target = hunter.getServer() != null
                ? hunter.getServer().getPlayerList().getPlayer(p.target()) : null;
        CrazyAlarmMod.lockCompassTarget(hunter, target);
    }

    public static void broadcastMorph(UUID id, String typeId) {
        // The update goes to every player connected right now, the morphing player included, so
        // each client's copy matches the server; players who connect later need sendAllTo.
        PacketDistributor.sendToAllPlayers(new SyncMorphPayload(id, typeId));
    }

    public static void sendAllTo(ServerPlayer p) {
        // Sends one SyncMorphPayload per entry of MorphManager.MORPHS. An empty map sends nothing,
        // so the receiving client keeps whatever it already holds.
        for (Map.Entry<UUID, EntityType<?>> e : MorphManager.MORPHS.entrySet()) {
            PacketDistributor.sendToPlayer(p, new SyncMorphPayload(e.getKey(),
                    MorphManager.typeId(e.getValue()).toString()));
        }
    }

    public static void openScreenFor(ServerPlayer p) {
        PacketDistributor.sendToPlayer(p, OpenMorphScreenPayload.INSTANCE);
    }

    public static void openTargetScreenFor(ServerPlayer p) {
        PacketDistributor.sendToPlayer(p, OpenTargetScreenPayload.INSTANCE);
    }

    // --- Payloads ---

    public record SelectMorphPayload(String typeId) implements CustomPacketPayload {
        public static final Type<SelectMorphPayload> TYPE = new Type<>(id("select_morph"));
        /**
         * Encoded as one UTF-8 string holding the full entity type id, such as "minecraft:cow" as
         * built by MorphScreen.
         */
        public static final StreamCodec<FriendlyByteBuf, SelectMorphPayload> STREAM_CODEC =
                StreamCodec.composite(ByteBufCodecs.STRING_UTF8, SelectMorphPayload::typeId, SelectMorphPayload::new);
        @Override public Type<SelectMorphPayload> type() { return TYPE; }
    }

    public record ActionMorphPayload() implements CustomPacketPayload {
        public static final ActionMorphPayload INSTANCE = new ActionMorphPayload();
        public static final Type<ActionMorphPayload> TYPE = new Type<>(id("action_morph"));
        /**
         * A unit codec writes no bytes and always decodes to the shared INSTANCE.
         */
        public static final StreamCodec<FriendlyByteBuf, ActionMorphPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);
        @Override public Type<ActionMorphPayload> type() { return TYPE; }
    }

    public record OpenMorphScreenPayload() implements CustomPacketPayload {
        public static final OpenMorphScreenPayload INSTANCE = new OpenMorphScreenPayload();
        public static final Type<OpenMorphScreenPayload> TYPE = new Type<>(id("open_morph_screen"));
        public static final StreamCodec<FriendlyByteBuf, OpenMorphScreenPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);
        @Override public Type<OpenMorphScreenPayload> type() { return TYPE; }
    }

    /** İstemci → sunucu: Pusula için hedef oyuncu seçildi. */
    public record SelectTargetPayload(UUID target) implements CustomPacketPayload {
        public static final Type<SelectTargetPayload> TYPE = new Type<>(id("select_target"));
        public static final StreamCodec<FriendlyByteBuf, SelectTargetPayload> STREAM_CODEC =
                StreamCodec.composite(UUIDUtil.STREAM_CODEC, SelectTargetPayload::target, SelectTargetPayload::new);
        @Override public Type<SelectTargetPayload> type() { return TYPE; }
    }

    /** Sunucu → istemci: oyuncu listesini aç. */
    public record OpenTargetScreenPayload() implements CustomPacketPayload {
        public static final OpenTargetScreenPayload INSTANCE = new OpenTargetScreenPayload();
        public static final Type<OpenTargetScreenPayload> TYPE = new Type<>(id("open_target_screen"));
        public static final StreamCodec<FriendlyByteBuf, OpenTargetScreenPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);
        @Override public Type<OpenTargetScreenPayload> type() { return TYPE; }
    }

    public record SyncMorphPayload(UUID player, String typeId) implements CustomPacketPayload {
        public static final Type<SyncMorphPayload> TYPE = new Type<>(id("sync_morph"));
        /**
         * On the wire the UUID comes before the string. Encoder and decoder follow this same
         * composite order, so reordering the fields changes the format for both sides.
         */
        public static final StreamCodec<FriendlyByteBuf, SyncMorphPayload> STREAM_CODEC = StreamCodec.composite(
                UUIDUtil.STREAM_CODEC, SyncMorphPayload::player,
                ByteBufCodecs.STRING_UTF8, SyncMorphPayload::typeId,
                SyncMorphPayload::new);
        @Override public Type<SyncMorphPayload> type() { return TYPE; }
    }

    public record HudTimerPayload(int morphTicks, int compassTicks) implements CustomPacketPayload {
        public static final Type<HudTimerPayload> TYPE = new Type<>(id("hud_timer"));
        /**
         * VAR_INT keeps small non-negative tick counts short; a negative value takes the full five
         * bytes.
         */
        public static final StreamCodec<FriendlyByteBuf, HudTimerPayload> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, HudTimerPayload::morphTicks,
                ByteBufCodecs.VAR_INT, HudTimerPayload::compassTicks,
                HudTimerPayload::new);
        @Override public Type<HudTimerPayload> type() { return TYPE; }
    }

    /**
     * Every payload id shares the crazy_alarm namespace, so "sync_morph" becomes
     * crazy_alarm:sync_morph; each path must be unique within that namespace.
     */
    private static ResourceLocation id(String n) { return ResourceLocation.fromNamespaceAndPath("crazy_alarm", n); }
}
