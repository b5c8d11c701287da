// Stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    public CommandSourceStack(ServerPlayer player) { this.player = player; }
    /**
     * Never throws; Minecraft throws for non-player sources.
     */
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { return player; }
}
