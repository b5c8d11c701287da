/*
 * Lets the player pick a morph from MorphManager.morphableList and sends the choice to the server.
 * Typing in the search box refilters the list, returns to the first page and rebuilds the grid of
 * entity buttons; the arrow buttons step through pages of fifteen. Clicking an entity sends its
 * full type id in a SelectMorphPayload and closes the screen, while the reset button sends an
 * empty id.
 */
package com.dorrovik.alarm.morph;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.network.PacketDistributor;

/** Morph seçim ekranı — arama çubuğu + sayfalı üç sütun buton ızgarası. */
public class MorphScreen extends Screen {

    /** Seçilebilir tüm morph türleri. */
    private final List<EntityType<?>> all = MorphManager.morphableList();
    /**
     * filtered starts as a copy of all, so the first page is full before any search; page always
     * indexes into filtered.
     */
    private List<EntityType<?>> filtered = new ArrayList<>(all);
    private int page = 0;

    private static final int COLS = 3;
    private static final int ROWS = 5;
    /**
     * Fifteen entries fit on a page, filled row by row across three columns.
     */
    private static final int PER_PAGE = COLS * ROWS;

    private EditBox search;
    private final List<Button> entityButtons = new ArrayList<>();
    private Button prevPageButton;
    private Button nextPageButton;

    public MorphScreen() {
        super(Component.translatable("gui.crazy_alarm.morph_title"));
    }

    @Override
    protected void init() {
        // Arama çubuğu (yeniden boyutlanınca eski arama korunur)
        String term = search == null ? "" : search.getValue();
        search = new EditBox(font, width / 2 - 100, 28, 200, 18, Component.literal("Ara"));
        search.setValue(term);
        search.setHint(Component.translatable("gui.crazy_alarm.morph_search"));
        search.setResponder(this::applyFilter);
        addRenderableWidget(search);
        setInitialFocus(search);

        // Varsayılan / kapat
        addRenderableWidget(Button.builder(Component.translatable("gui.crazy_alarm.morph_reset"),
                b -> { sendSelect(""); onClose(); })
                .bounds(width / 2 - 100, height - 30, 95, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.crazy_alarm.morph_close"),
                b -> onClose())
                .bounds(width / 2 + 5, height - 30, 95, 20).build());

        // Sayfa butonları
        prevPageButton = Button.builder(Component.literal("◀"), b -> {
            if (page > 0) { page--; rebuildButtons(); }
        }).bounds(width / 2 - 100, height - 55, 40, 20).build();
        nextPageButton = Button.builder(Component.literal("▶"), b -> {
            // Moving forward is allowed only while entries remain past this page: with 31 matches,
            // page 0 (15 < 31) and page 1 (30 < 31) can advance, but page 2 (45 < 31) cannot.
            if ((page + 1) * PER_PAGE < filtered.size()) { page++; rebuildButtons(); }
        }).bounds(width / 2 + 60, height - 55, 40, 20).build();
        addRenderableWidget(prevPageButton);
        addRenderableWidget(nextPageButton);

        rebuildButtons();
    }

    private void applyFilter(String text) {
        // Locale.ROOT makes case folding independent of the user's locale, and trimming ignores
        // surrounding spaces.
        String q = text.toLowerCase(Locale.ROOT).trim();
        filtered = new ArrayList<>();
        for (EntityType<?> type : all) {
            String name = type.getDescription().getString().toLowerCase(Locale.ROOT);
            String id = MorphManager.typeId(type).getPath().toLowerCase(Locale.ROOT);
            // An empty query keeps every type; otherwise a type matches when the query occurs in
            // its displayed name or in its registry path.
            if (q.isEmpty() || name.contains(q) || id.contains(q)) filtered.add(type);
        }
        // The page goes back to 0 because the old page may lie beyond the end of the new, shorter
        // list.
        page = 0;
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Only the entity buttons are removed and recreated; the search box and the paging, reset
        // and close buttons stay.
        for (Button b : entityButtons) removeWidget(b);
        entityButtons.clear();

        int startY = 55;
        int btnW = 110, btnH = 20, gapX = 6, gapY = 4;
        int totalW = COLS * btnW + (COLS - 1) * gapX;
        // The grid is 3 * 110 + 2 * 6 = 342 pixels wide and centred horizontally; rows step 24
        // pixels down from y 55, so the fifth row sits at y 151.
        int startX = (width - totalW) / 2;

        int start = page * PER_PAGE;
        for (int i = 0; i < PER_PAGE; i++) {
            int idx = start + i;
            // The last page may be only partly filled, and an empty filter produces no buttons.
            if (idx >= filtered.size()) break;
            EntityType<?> type = filtered.get(idx);
            int col = i % COLS;
            int row = i / COLS;
            int x = startX + col * (btnW + gapX);
            int y = startY + row * (btnH + gapY);
            Button b = Button.builder(type.getDescription(), btn -> {
                sendSelect(MorphManager.typeId(type).toString());
                onClose();
            }).bounds(x, y, btnW, btnH).build();
            entityButtons.add(b);
            addRenderableWidget(b);
        }
    }

    private void sendSelect(String id) {
        PacketDistributor.sendToServer(new MorphNetwork.SelectMorphPayload(id));
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float pt) {
        super.render(g, mouseX, mouseY, pt);
        g.drawCenteredString(font, title, width / 2, 12, 0xFFFFFF);
        // At least one page is reported, so an empty result reads 1 / 1; 31 matches give ceil(31 /
        // 15) = 3 pages.
        int totalPages = Math.max(1, (int) Math.ceil(filtered.size() / (double) PER_PAGE));
        g.drawCenteredString(font, (page + 1) + " / " + totalPages, width / 2, height - 50, 0xAAAAAA);
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override public boolean isPauseScreen() { return false; }
}
