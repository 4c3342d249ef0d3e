package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The first screen: the servers as a strip of icons. Choosing one runs its ServerLinkAction.
 */
public final class ServerMenu extends MenuBase {
    private static final String[] names = {"M\u00e1y ch\u1ee7 1", "M\u00e1y ch\u1ee7 2", "M\u00e1y ch\u1ee7 3"};
    /**
     * Parallel to names; the server at index j gets server id j + 1.
     */
    private static final byte[] types = {1, 1, 2};
    private final Vector items = new Vector();
    private final ServerLinkAction[] links = new ServerLinkAction[names.length];

    public ServerMenu() {
        for (int j = 0; j < names.length; ++j) {
            this.links[j] = new ServerLinkAction(this, types[j], (short) (j + 1), names[j]);
            this.items.addElement(new IconMenuItem(this, names[j], types[j], j, j));
        }
    }

    /**
     * Runs only while no list or dialog is open, so the strip comes back whenever one closes.
     */
    public final void update() {
        // Called every frame this screen is the top layer, so the strip reopens as soon as a list
        // or dialog closes.
        ScrollList.getInstance().showAt(this.items, MainCanvas.centerX, 30, 30);
    }

    public final void executeCommand(final int id, final int param) {
        // param indexes links, from 0 to 2.
        this.links[param].execute();
    }

    public final void paint(final Graphics g) {
        OptionPicker.fillBox(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 1714756, g);
        super.paint(g);
    }
}
