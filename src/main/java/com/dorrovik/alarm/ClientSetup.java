/*
 * Client-only registrations on the mod event bus. Client setup adds a model property to the locked
 * compass item, and menu-screen registration ties the workbench menu type to AvciTezgahiScreen.
 */
package com.dorrovik.alarm;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "crazy_alarm", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Defers the property registration to the main thread after the parallel setup step.
        event.enqueueWork(() -> {
            ItemProperties.register(
                    CrazyAlarmMod.KILITLI_PUSULA.get(),
                    ResourceLocation.fromNamespaceAndPath("crazy_alarm", "yon"),
                    (stack, level, entity, seed) -> {
                        // A stack with no custom data gets CustomData.EMPTY, so the check below
                        // fails and the property is 0.
                        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                        if (customData.contains("crazy_yon")) {
                            // The game clamps this value to 0..1, so step N of 32 becomes N/32
                            // for the model predicate "crazy_alarm:yon".
                            return customData.copyTag().getInt("crazy_yon") / 32f;
                        }
                        // A compass with no stored direction uses the same value as step 0.
                        return 0f;
                    }
            );
        });
    }
    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Whenever this menu type is opened on the client, an AvciTezgahiScreen is built for it.
        event.register(CrazyAlarmMod.AVCI_TEZGAHI_MENU.get(),
                (menu, inventory, title) -> new AvciTezgahiScreen(menu, inventory, title));
    }
}
