package unnamed;

/**
 * This part of the game plays no sound, so enabled stays false and there is nothing to stop.
 */
public final class Sound {
    public static boolean enabled;
    private static final Sound instance = new Sound();

    public static Sound get() {
        return instance;
    }

    public final void stop() {
    }
}
