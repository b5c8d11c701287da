// Stand-in.
package net.minecraft.client.renderer.item;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ClampedItemPropertyFunction {
    default float call(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return Mth.clamp(unclampedCall(stack, level, entity, seed), 0, 1);
    }
    float unclampedCall(ItemStack stack, Level level, LivingEntity entity, int seed);
}
