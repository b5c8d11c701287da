// Stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent ILLUSIONER_MIRROR_MOVE = of("entity.illusioner.mirror_move"),
            ENDERMAN_TELEPORT = of("entity.enderman.teleport"), CHICKEN_EGG = of("entity.chicken.egg"),
            COW_AMBIENT = of("entity.cow.ambient"), PIG_AMBIENT = of("entity.pig.ambient"),
            WOLF_AMBIENT = of("entity.wolf.ambient"), CAT_AMBIENT = of("entity.cat.ambient"),
            SHEEP_AMBIENT = of("entity.sheep.ambient");
    private static SoundEvent of(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
