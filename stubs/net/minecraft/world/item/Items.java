// Stand-in.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only five items, all with default properties, unlike vanilla Minecraft.
 */
public class Items {
    public static final Item REDSTONE = register("redstone"), NETHERITE_INGOT = register("netherite_ingot"),
            WITHER_SKELETON_SKULL = register("wither_skeleton_skull"), EGG = register("egg"), MILK_BUCKET = register("milk_bucket");
    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", name), new Item(new Item.Properties()));
    }
}
