// Stand-in.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> WATER_BREATHING = Holder.direct(new MobEffect()), DOLPHINS_GRACE = Holder.direct(new MobEffect()),
            JUMP = Holder.direct(new MobEffect()), MOVEMENT_SPEED = Holder.direct(new MobEffect()), REGENERATION = Holder.direct(new MobEffect());
}
