package unnamed;

public final class GameState {
    /**
     * -1 until the server names the map.
     */
    public static int currentMap = -1;
    /**
     * Id of the character that the features act on, -1 for none.
     */
    public static int selectedTarget = -1;
    /**
     * Set once in the MainCanvas constructor.
     */
    public static SpriteSheet icons;
}
