package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the lists and screens: two soft keys, whose ids go to handleAction. Fire acts as the
 * left soft key.
 */
public abstract class MenuBase {
    public Command leftCommand;
    public Command rightCommand;
    public boolean hideSelection;

    public void update() {
        // Fire or the left soft key wins; the right soft key counts only when neither was pressed
        // this frame.
        if ((MainCanvas.isKeyPressed(5) || MainCanvas.isKeyPressed(10)) && this.leftCommand != null) {
            // Only id and param reach handleAction; the command's listener and action are not run
            // here.
            this.handleAction(this.leftCommand.id, this.leftCommand.param);
        } else if (MainCanvas.isKeyPressed(11) && this.rightCommand != null) {
            this.handleAction(this.rightCommand.id, this.rightCommand.param);
        }
    }

    /**
     * Paints the soft key bar at the bottom of the screen.
     */
    public void paint(final Graphics g) {
        MainCanvas.resetGraphics(g);
        final int top = MainCanvas.screenHeight - MainCanvas.softKeyHeight;
        OptionPicker.fillBox(0, top, MainCanvas.screenWidth, MainCanvas.softKeyHeight, OptionPicker.palette[0], g);
        if (this.leftCommand != null) {
            MainCanvas.mainFont.drawString(g, this.leftCommand.label, 2, top + 2, 0);
        }
        if (this.rightCommand != null) {
            // Align 1 puts the right edge of the label 2 pixels in from the screen edge.
            MainCanvas.mainFont.drawString(g, this.rightCommand.label, MainCanvas.screenWidth - 2, top + 2, 1);
        }
    }

    public void handleAction(final int id, final int arg) {
    }

    /**
     * Runs a menu item that has neither listener nor action.
     */
    public void executeCommand(final int id, final int param) {
    }
}
