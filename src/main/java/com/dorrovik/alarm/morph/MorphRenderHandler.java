/*
 * Replaces the normal drawing of a morphed player with a client-side mob of the chosen type. On
 * each player render it looks up the morph in ClientMorphData and cancels the player render. It
 * then copies the player's current and previous position, rotations, movement and pose onto the
 * cached mob. Finally it draws that mob through the entity render dispatcher, using the event's
 * partial tick, pose stack, buffers and light.
 */
package com.dorrovik.alarm.morph;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

/** Morph-aktif oyuncuyu, gerçek oyuncu yerine morph'un mob modeliyle render eder.
 *  Oyuncunun konum ve açıları render öncesi mob'a kopyalanır. */
@EventBusSubscriber(modid = "crazy_alarm", value = Dist.CLIENT)
public class MorphRenderHandler {

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        EntityType<?> type = ClientMorphData.getMorph(player.getUUID());
        // Both early returns come before setCanceled, so the normal player model is still drawn
        // when there is no morph or no mob could be obtained.
        if (type == null) return;

        LivingEntity mob = ClientMorphData.getRenderMob(player.getUUID(), type, player.level());
        if (mob == null) return;

        event.setCanceled(true);
        float partial = event.getPartialTick();

        // pozisyon
        mob.setPosRaw(player.getX(), player.getY(), player.getZ());
        // Previous-tick positions are copied as well, because the renderer interpolates between
        // the old and current values with the partial tick; without them the mob would jitter or
        // trail behind the player.
        mob.xo = player.xo; mob.yo = player.yo; mob.zo = player.zo;
        mob.xOld = player.xOld; mob.yOld = player.yOld; mob.zOld = player.zOld;

        // gövde/kafa açıları
        mob.setYRot(player.getYRot());
        mob.yRotO = player.yRotO;
        mob.setXRot(player.getXRot());
        mob.xRotO = player.xRotO;
        mob.yBodyRot = player.yBodyRot;
        mob.yBodyRotO = player.yBodyRotO;
        mob.yHeadRot = player.yHeadRot;
        mob.yHeadRotO = player.yHeadRotO;

        // durum/yürüyüş
        mob.setDeltaMovement(player.getDeltaMovement());
        mob.setOnGround(player.onGround());
        mob.setShiftKeyDown(player.isShiftKeyDown());
        mob.tickCount = player.tickCount;
        mob.hurtTime = player.hurtTime;

        // sualtı/yüzme → yatay yüzme pozu
        if (MorphManager.isAquatic(type)) {
            mob.setSwimming(true);
            mob.setPose(Pose.SWIMMING);
        } else {
            mob.setPose(player.getPose());
            mob.setSwimming(player.isSwimming());
        }

        // Body yaw is interpolated along the shorter arc: with yBodyRotO 350, yBodyRot 10 and
        // partial 0.5, rotLerp gives 350 + 0.5 * 20 = 360.
        float bodyYaw = Mth.rotLerp(partial, player.yBodyRotO, player.yBodyRot);
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        // The offsets are 0, 0, 0 because the event's pose stack is already placed at the player.
        dispatcher.render(mob, 0, 0, 0, bodyYaw, partial, event.getPoseStack(),
                event.getMultiBufferSource(), event.getPackedLight());
    }
}
