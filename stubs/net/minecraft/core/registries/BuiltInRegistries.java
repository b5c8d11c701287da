// Stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

/**
 * The static block registers nothing; the game's registries hold every vanilla entry.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();
    static {
        // The game's bootstrap: the vanilla entries are registered before anyone reads a registry.
        Object[] vanilla = { Blocks.AIR, Items.REDSTONE, EntityType.PLAYER };
    }
}
