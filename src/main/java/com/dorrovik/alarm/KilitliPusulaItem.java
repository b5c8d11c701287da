package com.dorrovik.alarm;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/** Keeps "crazy_yon" at the target's bearing from where the holder faces: 32 steps clockwise, 0 ahead. */
public class KilitliPusulaItem extends Item {
    public static final String HEDEF = "crazy_hedef";

    public KilitliPusulaItem(Properties properties) { super(properties); }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!(entity instanceof ServerPlayer holder)) return;
        if (!CrazyAlarmMod.PUSULA_TICKS.containsKey(holder.getUUID())) {
            stack.setCount(0);
            return;
        }
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.hasUUID(HEDEF)) return;
        ServerPlayer target = holder.getServer().getPlayerList().getPlayer(tag.getUUID(HEDEF));
        // With the target offline or in another level, the last value stays.
        if (target == null || target.level() != level) return;
        // Yaw 0 looks toward +Z and grows clockwise.
        double yaw = Math.toDegrees(Math.atan2(holder.getX() - target.getX(), target.getZ() - holder.getZ()));
        int yon = Math.floorMod((int) Math.round((yaw - holder.getYRot()) / 11.25), 32);
        if (tag.getInt("crazy_yon") != yon) {
            tag.putInt("crazy_yon", yon);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }
}
