package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the dialogs: fire runs the command, the right soft key is id -1.
 */
public abstract class DialogBase {
    public Command command;

    /**
     * The dialog is closed first, so a command that opens another dialog keeps it.
     */
    public final void performCommand(final Command c) {
        MainCanvas.activeDialog = null;
        if (c.listener != null) {
            c.listener.onCommand(c.id);
        } else if (c.action != null) {
            c.action.run();
        } else {
            this.handleAction(c.id, c.param);
        }
    }

    public void update() {
        // Fire does nothing while no command is set; the right soft key (11) always sends id -1.
        if (MainCanvas.isKeyPressed(5) && this.command != null) {
            this.performCommand(this.command);
        } else if (MainCanvas.isKeyPressed(11)) {
            this.handleAction(-1, 0);
        }
    }

    public abstract void handleAction(int id, int arg);

    public abstract void paint(Graphics g);
}
