// Stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<SimpleParticleType> particles = new ArrayList<>();
    private final MinecraftServer server;
    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
    @Override public MinecraftServer getServer() { return server; }
    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        // Records the type only; the real method sends packets to players nearby.
        particles.add(type);
        return server.getPlayerList().getPlayers().size();
    }
}
