// Stand-in for Minecraft 1.20.1's BlockSoundGroup (class_2498): every stand-in block sounds as stone.
package net.minecraft;

public class class_2498 {
    public static final class_2498 STONE = new class_2498(1.0F, 1.0F, class_3417.STONE_PLACE);

    private final float volume;
    private final float pitch;
    /**
     * The game's group also keeps break, step, hit and fall sounds.
     */
    private final class_3414 placeSound;

    public class_2498(float volume, float pitch, class_3414 placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = placeSound;
    }

    public float method_10597() {
        return volume;
    }

    public float method_10599() {
        return pitch;
    }

    public class_3414 method_10598() {
        return placeSound;
    }
}
