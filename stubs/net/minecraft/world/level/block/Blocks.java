// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * Only seven blocks, all with default properties, unlike vanilla Minecraft.
     */
    public static final Block AIR = register("air"), WATER = register("water"), DIRT = register("dirt"),
            GRASS_BLOCK = register("grass_block"), SHORT_GRASS = register("short_grass"), TALL_GRASS = register("tall_grass"),
            FERN = register("fern");
    private static Block register(String name) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("minecraft", name), new Block(BlockBehaviour.Properties.of()));
    }
}
