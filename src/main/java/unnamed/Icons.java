package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Small icons for list rows, one frame each.
 */
public final class Icons {
    private static final SpriteSheet sheet = new SpriteSheet(12, 12, 8);

    /**
     * The sheet that holds icon i, or null when there is no such icon.
     */
    public static SpriteSheet get(final int i) {
        // Frame indexes run from 0 to frames - 1; any other index gives null.
        return i >= 0 && i < sheet.frames ? sheet : null;
    }

    public static void draw(final Graphics g, final int i, final int x, final int y, final int anchor) {
        sheet.drawFrame(i, x, y, 0, anchor, g);
    }
}
