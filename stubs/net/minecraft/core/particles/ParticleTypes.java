// Stand-in.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * Not registered anywhere, unlike Minecraft's particle types.
     */
    public static final SimpleParticleType POOF = new SimpleParticleType(), TOTEM_OF_UNDYING = new SimpleParticleType(),
            END_ROD = new SimpleParticleType(), CLOUD = new SimpleParticleType(), BUBBLE = new SimpleParticleType(),
            ENCHANT = new SimpleParticleType(), HEART = new SimpleParticleType(), HAPPY_VILLAGER = new SimpleParticleType();
}
