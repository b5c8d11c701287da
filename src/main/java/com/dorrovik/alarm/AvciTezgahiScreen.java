/*
 * Draws the workbench screen in layers: first the vanilla player-inventory strip, then the mod
 * background over it, then a 32×32 energy bar chosen from the menu's synced energy value. The
 * whole image is 256×256, centred and then shifted by a fixed offset, and it draws no text labels.
 */
package com.dorrovik.alarm;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AvciTezgahiScreen extends AbstractContainerScreen<AvciTezgahiMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("crazy_alarm", "textures/gui/avci_tezgahi.png");
    private static final ResourceLocation VANILLA_INV = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/inventory.png");
    
    private static final ResourceLocation BAR_DOLU = ResourceLocation.fromNamespaceAndPath("crazy_alarm", "textures/gui/redstone_dolu.png");
    private static final ResourceLocation BAR_YARI = ResourceLocation.fromNamespaceAndPath("crazy_alarm", "textures/gui/redstone_yari.png");
    private static final ResourceLocation BAR_BOS = ResourceLocation.fromNamespaceAndPath("crazy_alarm", "textures/gui/redstone_bos.png");

    /**
     * Shifts the centred GUI. Example: a 480-wide screen gives leftPos = (480 - 256) / 2 - 7 =
     * 105.
     */
    private final int bgX = -7; private final int bgY = -13;
    private final int vInvX = 40; private final int vInvY = 142;

    // --- BARIN KONUMU ---
    private final int barX = 50;
    private final int barY = 99;

    public AvciTezgahiScreen(AvciTezgahiMenu menu, Inventory inv, Component title) { super(menu, inv, title); this.imageWidth = 256; this.imageHeight = 256; }
    @Override protected void init() { super.init(); this.leftPos = (this.width - this.imageWidth) / 2 + bgX; this.topPos = (this.height - this.imageHeight) / 2 + bgY; }

    @Override protected void renderBg(GuiGraphics guiGraphics, float pt, int mx, int my) {
        // Copies the 176×93 region starting at v=83 of the vanilla inventory texture, which is the
        // player-inventory part, to lie under the mod background.
        RenderSystem.setShaderTexture(0, VANILLA_INV); guiGraphics.blit(VANILLA_INV, leftPos + vInvX, topPos + vInvY, 0, 83, 176, 93);
        // Drawn after the vanilla strip, so the mod texture covers it wherever the texture is not
        // transparent.
        RenderSystem.setShaderTexture(0, TEXTURE); guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);

        // Enerjiye göre resim seçimi
        int enerji = menu.getRedstoneEnerji();
        ResourceLocation secilenBarTexture = BAR_BOS;

        // Energy 2 shows the full bar and 1 shows the half bar; any other value keeps the empty
        // bar.
        if (enerji == 2) { // Dolu Durumu
            secilenBarTexture = BAR_DOLU;
        } else if (enerji == 1) { // Yarı Durumu
            secilenBarTexture = BAR_YARI;
        }

        // 32x32 olarak çiziliyor.
        RenderSystem.setShaderTexture(0, secilenBarTexture);
        // The texture size passed is also 32×32, so the whole image is drawn at its own scale.
        guiGraphics.blit(secilenBarTexture, leftPos + barX, topPos + barY, 0.0F, 0.0F, 32, 32, 32, 32);
    }

    /**
     * Left empty so that neither the title nor the inventory label is drawn.
     */
    @Override protected void renderLabels(GuiGraphics g, int mx, int my) { }
    /**
     * Tooltips are drawn after the rest of the screen so they show on top.
     */
    @Override public void render(GuiGraphics g, int mx, int my, float pt) { super.render(g, mx, my, pt); renderTooltip(g, mx, my); }
}
