/*
 * Hunter's compass item. When its use runs on the server, it passes the player to
 * MorphNetwork.openTargetScreenFor to pick a target; on the client the call only returns. The held
 * stack comes back unchanged, with sidedSuccess giving success on the client and consume on the
 * server.
 */
package com.dorrovik.alarm;

import com.dorrovik.alarm.morph.MorphNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Hunter's compass: using it opens the list of players to lock on. */
public class AvciPusulasiItem extends Item {
    public AvciPusulasiItem(Properties properties) { super(properties); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (player instanceof ServerPlayer serverPlayer) MorphNetwork.openTargetScreenFor(serverPlayer);
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
