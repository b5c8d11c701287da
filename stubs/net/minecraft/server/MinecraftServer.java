// Stand-in.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Path worldFolder;
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();
    private int tickCount;
    public MinecraftServer(Path worldFolder) { this.worldFolder = worldFolder; }
    public Path getWorldPath(LevelResource resource) { return worldFolder.resolve(resource.getId()).normalize(); }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }
    public int getTickCount() { return tickCount; }
    /**
     * Ticks players directly and posts only the Post event; the real server ticks its levels and
     * posts Pre first.
     */
    public void tickServer() {
        tickCount++;
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) player.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
