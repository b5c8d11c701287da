// Stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Holds one state only, unlike Minecraft, which builds every combination of property values.
 */
public class StateDefinition<O, S> {
    private final S any;
    private StateDefinition(S any) { this.any = any; }
    public S any() { return any; }
    public static class Builder<O, S> {
        private final O owner;
        private final Map<IntegerProperty, Integer> values = new HashMap<>();
        public Builder(O owner) { this.owner = owner; }
        public Builder<O, S> add(IntegerProperty... properties) {
            for (IntegerProperty property : properties) values.put(property, property.getMin());
            return this;
        }
        public StateDefinition<O, S> create(BiFunction<O, Map<IntegerProperty, Integer>, S> factory) {
            return new StateDefinition<>(factory.apply(owner, Map.copyOf(values)));
        }
    }
}
