// Stand-in.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Records text and textures in lists instead of drawing; position and size are ignored.
 */
public class GuiGraphics {
    public record Text(String text, int color) {}
    public record Blit(ResourceLocation texture) {}
    public final List<Text> texts = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public int blurs;
    private final int width;
    public GuiGraphics(int width) { this.width = width; }
    public int guiWidth() { return width; }
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(new Text(text, color));
        return x + font.width(text);
    }
    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color, true); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }
    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int width, int height) {
        blits.add(new Blit(texture));
    }
    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture));
    }
}
