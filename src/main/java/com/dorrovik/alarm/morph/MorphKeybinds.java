/*
 * Declares two client key mappings, defaulting to G and B, under one shared controls category, and
 * registers both when RegisterKeyMappingsEvent fires on the client mod bus. Other code can read
 * ACTION_KEY and MENU_KEY directly as public constants.
 */
package com.dorrovik.alarm.morph;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "crazy_alarm", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MorphKeybinds {

    /**
     * Translation key for the controls-screen heading that groups both mappings.
     */
    public static final String CATEGORY = "key.categories.crazy_alarm";

    public static final KeyMapping ACTION_KEY = new KeyMapping(
            "key.crazy_alarm.morph_action", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);

    public static final KeyMapping MENU_KEY = new KeyMapping(
            "key.crazy_alarm.morph_menu", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, CATEGORY);

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(ACTION_KEY);
        event.register(MENU_KEY);
    }
}
