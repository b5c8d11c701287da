// Stand-in.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) { super(level, profile); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    // Game modes are not modelled: every player here plays survival.
    @Override public boolean isCreative() { return false; }
    @Override public boolean isSpectator() { return false; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }
}
