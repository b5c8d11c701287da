// Stand-in.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    /**
     * The real attribute defaults to 0.7; players get base 0.1.
     */
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute(0.1));
}
