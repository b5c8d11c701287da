/*
 * Draws a client HUD layer in the top-right corner with the remaining morph and compass time,
 * reading both counts from ClientMorphData every frame. register adds render as a layer above all
 * others; render picks which rows to show, drawRight aligns each row to the right edge, and fmt
 * turns ticks into minutes and seconds.
 */
package com.dorrovik.alarm.morph;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "crazy_alarm", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MorphHudOverlay {

    @SubscribeEvent
    public static void register(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("crazy_alarm", "countdown_hud"),
                MorphHudOverlay::render);
    }

    private static void render(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        // Nothing is drawn until a player exists, or while the GUI is hidden.
        if (mc.player == null || mc.options.hideGui) return;

        int morph = ClientMorphData.getHudMorphTicks();
        int compass = ClientMorphData.getHudCompassTicks();
        if (morph <= 0 && compass <= 0) return;

        Font font = mc.font;
        int right = g.guiWidth() - 6;
        int y = 6;

        if (morph > 0) {
            String label = Component.translatable("gui.crazy_alarm.hud_morph").getString();
            drawRight(g, font, label + "  " + fmt(morph), right, y, 0x55FFFF);
            // The compass row drops one 12-pixel row only when the morph row took the top slot;
            // otherwise it draws at y 6.
            y += 12;
        }
        if (compass > 0) {
            String label = Component.translatable("gui.crazy_alarm.hud_compass").getString();
            drawRight(g, font, label + "  " + fmt(compass), right, y, 0xFF5555);
        }
    }

    private static void drawRight(GuiGraphics g, Font font, String text, int right, int y, int color) {
        // Subtracting the text width makes the string end at right instead of starting there.
        int x = right - font.width(text);
        g.drawString(font, text, x, y, color, true);
    }

    private static String fmt(int ticks) {
        // Assumes 20 ticks per second and drops any remainder: 9600 gives 480 s, shown as 8:00,
        // and 1250 gives 62 s, shown as 1:02.
        int totalSec = ticks / 20;
        int m = totalSec / 60;
        int s = totalSec % 60;
        return m + ":" + String.format("%02d", s);
    }
}
