package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Whoever runs a command tries its listener, then its action, then hands the id on.
 */
public class Command {
    public String label;
    public int id;
    public int param;
    /**
     * The listener is tried first, so when both are set the action never runs.
     */
    public Runnable action;
    public ActionListener listener;

    public Command(final String label, final int id) {
        this(label, id, 0);
    }

    public Command(final String label, final int id, final int param) {
        this.label = label;
        this.id = id;
        this.param = param;
    }

    /**
     * Draws the label centred on x and y.
     */
    public void paint(final Graphics g, final int x, final int y) {
        // drawString takes the top of the text, so shifting up by half the font height centres it
        // on y.
        MainCanvas.mainFont.drawString(g, this.label, x, y - Dimens.fontHeight / 2, 2);
    }
}
