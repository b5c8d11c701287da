// Stand-in.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /**
     * Handler runs at once in-process, unlike NeoForge's network send.
     */
    public static void sendToServer(CustomPacketPayload payload) { send(payload, true, Minecraft.getInstance().player); }
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Players other than the local one receive nothing.
        if (player == Minecraft.getInstance().player) send(payload, false, player);
    }
    public static void sendToAllPlayers(CustomPacketPayload payload) {
        if (Minecraft.getInstance().player != null) send(payload, false, Minecraft.getInstance().player);
    }
    private static void send(CustomPacketPayload payload, boolean toServer, Player player) {
        PayloadRegistrar.Registered<?> registered = PayloadRegistrar.PAYLOADS.get(payload.type().id());
        if (registered == null || registered.toServer() != toServer) throw new IllegalStateException("Unregistered for this way: " + payload.type().id());
        registered.send(payload, player);
    }
}
