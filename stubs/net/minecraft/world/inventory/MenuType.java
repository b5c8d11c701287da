// Stand-in.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

/** The client's screen shows the server's own menu here, so the client-side supplier is never called. */
public class MenuType<T extends AbstractContainerMenu> {
    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {}
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory playerInventory);
    }
}
