package unnamed;

import java.util.Vector;

/**
 * A character in the current map. The roster holds the others in the map, as the server last
 * sent them.
 */
public final class CharacterManager {
    /**
     * Set when a character is chosen in the game screen's list, and cleared when that menu is
     * cancelled.
     */
    public static CharacterManager selected;
    /**
     * The reader thread swaps in a whole new Vector on each map message and never edits this one
     * in place.
     */
    public static Vector roster = new Vector();
    public final int id;
    public final String name;

    public CharacterManager(final int id, final String name) {
        this.id = id;
        this.name = name;
    }
}
