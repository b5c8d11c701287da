// Stand-in.
package net.minecraft.client;

/**
 * No methods here, unlike Minecraft's tracker, which reports tick deltas.
 */
public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {};
}
