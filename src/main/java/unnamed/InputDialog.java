/*
 * Wraps a TextInput screen with OK and Cancel. show stores the pending action, sets the title and
 * input type, and switches the display to the box; either command then returns to the canvas.
 */
package unnamed;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * Asks for one line of text in the phone's text box; OK closes it and runs the action.
 */
public final class InputDialog implements CommandListener {
    public final TextInput textField = new TextInput();
    final javax.microedition.lcdui.Command okCommand = new javax.microedition.lcdui.Command(Texts.okText, javax.microedition.lcdui.Command.OK, 1);
    private MenuAction action;

    public InputDialog() {
        this.textField.addCommand(this.okCommand);
        this.textField.addCommand(new javax.microedition.lcdui.Command(Texts.cancelText, javax.microedition.lcdui.Command.CANCEL, 1));
        this.textField.setCommandListener(this);
    }

    /**
     * type 1 takes numbers only, any other type any text.
     */
    public final void show(final String title, final MenuAction action, final int type) {
        this.action = action;
        this.textField.setTitle(title);
        this.textField.setConstraints(type == 1 ? TextField.NUMERIC : TextField.ANY);
        // Marks the canvas as covered until closeTextInput clears the flag.
        MainCanvas.textInputOpen = true;
        MainCanvas.display.setCurrent(this.textField);
    }

    public final String getText() {
        return this.textField.getString();
    }

    public final void commandAction(final javax.microedition.lcdui.Command c, final Displayable d) {
        // Both commands return to the canvas first, and only OK then runs the action that the last
        // show stored.
        MainCanvas.closeTextInput();
        if (c == this.okCommand) {
            this.action.execute();
        }
    }
}
