package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItem extends MenuItem
{

    IconMenuItem(ServerMenu owner, String label, int i, int j, int icon)
    {
        super(label, 17, j);
        iconId = icon;
    }

    public final void paint(Graphics g2d, int x, int y)
    {
        // super.paint is not called, so only the icon is drawn, one pixel in.
        GameState.icons.draw(iconId, x + 1, y + 1, 0, 3, g2d);
    }

    private final int iconId;
}
