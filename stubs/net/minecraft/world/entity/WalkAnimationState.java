// Stand-in.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;
    /**
     * Only speed changes here; the game's update also advances the animation position.
     */
    public void update(float newSpeed, float factor) { speed += (newSpeed - speed) * factor; }
    public float speed() { return speed; }
}
