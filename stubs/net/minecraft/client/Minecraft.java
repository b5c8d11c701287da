// Stand-in.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    /**
     * Fixed size here; Minecraft uses the window's scaled size.
     */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Font font = new Font();
    public Level level;
    public Player player;
    public Screen screen;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public static Minecraft getInstance() { return INSTANCE; }
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
    /**
     * Builds a new listener per call; Minecraft returns its live connection.
     */
    public ClientPacketListener getConnection() { return player == null ? null : new ClientPacketListener(player.getServer().getPlayerList()); }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
}
