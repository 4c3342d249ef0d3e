/*
 * Menu entry whose paint draws only its icon, chosen by id, from the shared GameState.icons set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItem extends MenuItem
{

    IconMenuItem(ServerMenu owner, String label, int i, int serverIndex, int icon)
    {
        super(label, 17, serverIndex);
        iconId = icon;
    }

    public final void paint(Graphics graphics, int x, int y)
    {
        // Draws one pixel right of and below the given corner.
        GameState.icons.draw(iconId, x + 1, y + 1, 0, 3, graphics);
    }

    private final int iconId;
}
