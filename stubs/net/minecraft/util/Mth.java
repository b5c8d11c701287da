// Stand-in.
package net.minecraft.util;

public class Mth {
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360;
        if (wrapped >= 180) wrapped -= 360;
        if (wrapped < -180) wrapped += 360;
        return wrapped;
    }
    public static float rotLerp(float delta, float start, float end) { return start + delta * wrapDegrees(end - start); }
    public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
}
