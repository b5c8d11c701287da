/*
 * Shows the online players known to the client as a paged list so the user can choose a compass
 * target. init takes a snapshot of the tab-list players and sorts it, then rebuild lays out up to
 * eight name buttons for the current page. A click sends the chosen player's UUID in a
 * SelectTargetPayload and closes the screen. The local player is listed like everyone else but
 * gets an extra label.
 */
package com.dorrovik.alarm.morph;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/** Pusula Avcı için oyuncu seçme ekranı. Bir oyuncuya tıklayınca pusula o oyuncuya kilitlenir. */
public class TargetSelectScreen extends Screen {

    /**
     * The snapshot is taken in init and is not refreshed while the screen stays open, so players
     * who join or leave in the meantime are not shown until init runs again.
     */
    private final List<PlayerInfo> players = new ArrayList<>();
    private int page = 0;
    private static final int PER_PAGE = 8;
    private final List<Button> playerButtons = new ArrayList<>();

    public TargetSelectScreen() {
        super(Component.translatable("gui.crazy_alarm.target_title"));
    }

    @Override
    protected void init() {
        // Online oyuncuları bir kez topla (sabit anlık liste)
        players.clear();
        ClientPacketListener conn = Minecraft.getInstance().getConnection();
        // Without a connection the list stays empty, and only the paging and close buttons appear.
        if (conn != null) players.addAll(conn.getOnlinePlayers());
        // Sorting is case-insensitive by profile name using Locale.ROOT, so page contents do not
        // depend on the user's locale.
        players.sort(Comparator.comparing(p -> p.getProfile().getName().toLowerCase(Locale.ROOT)));

        // Sayfa butonları
        addRenderableWidget(Button.builder(Component.literal("◀"), b -> {
            if (page > 0) { page--; rebuild(); }
        }).bounds(width / 2 - 100, height - 55, 40, 20).build());
        addRenderableWidget(Button.builder(Component.literal("▶"), b -> {
            // Moving forward is allowed only while players remain past this page: 17 players let
            // pages 0 and 1 advance (8 < 17, 16 < 17) but not page 2.
            if ((page + 1) * PER_PAGE < players.size()) { page++; rebuild(); }
        }).bounds(width / 2 + 60, height - 55, 40, 20).build());

        addRenderableWidget(Button.builder(Component.translatable("gui.crazy_alarm.morph_close"), b -> onClose())
                .bounds(width / 2 - 75, height - 30, 150, 20).build());

        rebuild();
    }

    private void rebuild() {
        for (Button b : playerButtons) removeWidget(b);
        playerButtons.clear();

        // selfId is null when there is no local player; id.equals(null) is then false, so no entry
        // is marked as self.
        UUID selfId = minecraft != null && minecraft.player != null ? minecraft.player.getUUID() : null;

        int btnW = 200, btnH = 20, gapY = 4;
        int startX = (width - btnW) / 2;
        int startY = 45;

        int start = page * PER_PAGE;
        for (int i = 0; i < PER_PAGE; i++) {
            int idx = start + i;
            if (idx >= players.size()) break;
            PlayerInfo info = players.get(idx);
            String name = info.getProfile().getName();
            UUID id = info.getProfile().getId();
            boolean isSelf = id.equals(selfId);

            Component label = isSelf
                    ? Component.literal(name + "  ").append(Component.translatable("gui.crazy_alarm.target_self"))
                    : Component.literal(name);

            // Each button captures its own UUID, and the server looks the target up by that UUID
            // rather than by name.
            Button b = Button.builder(label, btn -> {
                PacketDistributor.sendToServer(new MorphNetwork.SelectTargetPayload(id));
                onClose();
            }).bounds(startX, startY + i * (btnH + gapY), btnW, btnH).build();
            playerButtons.add(b);
            addRenderableWidget(b);
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float pt) {
        super.render(g, mouseX, mouseY, pt);
        g.drawCenteredString(font, title, width / 2, 20, 0xFFFFFF);
        // At least one page is reported; 17 players give ceil(17 / 8) = 3 pages.
        int totalPages = Math.max(1, (int) Math.ceil(players.size() / (double) PER_PAGE));
        g.drawCenteredString(font, (page + 1) + " / " + totalPages, width / 2, height - 50, 0xAAAAAA);
    }

    @Override public boolean isPauseScreen() { return false; }
}
