package unnamed;

import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The phone's own text box, in which the input dialog's text is edited.
 */
public final class TextInput extends TextBox {
    public TextInput() {
        super("", "", 200, TextField.ANY);
    }

    public final void setText(final String text) {
        this.setString(text);
    }
}
