// Stand-in.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import net.minecraft.server.players.PlayerList;

public class ClientPacketListener {
    private final PlayerList players;
    public ClientPacketListener(PlayerList players) { this.players = players; }
    public Collection<PlayerInfo> getOnlinePlayers() {
        // Copies server players; Minecraft tracks them from packets.
        return players.getPlayers().stream().map(player -> new PlayerInfo(player.getGameProfile())).toList();
    }
}
