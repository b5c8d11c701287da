// Stand-in.
package net.minecraft.world.entity;

import static net.minecraft.world.entity.MobCategory.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> null, MISC);
    /**
     * Creates nothing; the real item type builds an ItemEntity.
     */
    public static final EntityType<ItemEntity> ITEM = register("item", (type, level) -> null, MISC);
    /**
     * Each mob type builds a plain LivingEntity here, not the mob's own class as in the game, so
     * no mob AI or behaviour runs.
     */
    public static final EntityType<LivingEntity> ZOMBIE = mob("zombie", MONSTER), ALLAY = mob("allay", CREATURE),
            AXOLOTL = mob("axolotl", AXOLOTLS), BAT = mob("bat", AMBIENT), BEE = mob("bee", CREATURE),
            CAT = mob("cat", CREATURE), CHICKEN = mob("chicken", CREATURE), COD = mob("cod", WATER_AMBIENT),
            COW = mob("cow", CREATURE), DOLPHIN = mob("dolphin", WATER_CREATURE), DONKEY = mob("donkey", CREATURE),
            FOX = mob("fox", CREATURE), FROG = mob("frog", CREATURE), GLOW_SQUID = mob("glow_squid", UNDERGROUND_WATER_CREATURE),
            GOAT = mob("goat", CREATURE), HORSE = mob("horse", CREATURE), MOOSHROOM = mob("mooshroom", CREATURE),
            MULE = mob("mule", CREATURE), OCELOT = mob("ocelot", CREATURE), PANDA = mob("panda", CREATURE),
            PARROT = mob("parrot", CREATURE), PIG = mob("pig", CREATURE), PUFFERFISH = mob("pufferfish", WATER_AMBIENT),
            RABBIT = mob("rabbit", CREATURE), SALMON = mob("salmon", WATER_AMBIENT), SHEEP = mob("sheep", CREATURE),
            SNIFFER = mob("sniffer", CREATURE), SQUID = mob("squid", WATER_CREATURE),
            TROPICAL_FISH = mob("tropical_fish", WATER_AMBIENT), TURTLE = mob("turtle", CREATURE), WOLF = mob("wolf", CREATURE);
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private EntityType(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
    private static EntityType<LivingEntity> mob(String name, MobCategory category) { return register(name, LivingEntity::new, category); }
    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, MobCategory category) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("minecraft", name), new EntityType<>(factory, category));
    }
    public MobCategory getCategory() { return category; }
    public T create(Level level) { return factory.create(this, level); }
    public Component getDescription() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return Component.translatable("entity." + id.getNamespace() + "." + id.getPath());
    }
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
