package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameFont {
    private final Font font;
    private final int color;
    public final int height;

    public GameFont(final Font font, final int color) {
        this.font = font;
        this.color = color;
        this.height = font.getHeight();
    }

    public final int stringWidth(final String s) {
        return this.font.stringWidth(s);
    }

    /**
     * y is the top of the text; align 0 is left of x, 1 right of x, 2 centred on x.
     */
    public final void drawString(final Graphics g, final String s, final int x, final int y, final int align) {
        g.setFont(this.font);
        g.setColor(this.color);
        // The anchor always includes TOP; any align other than 1 or 2 draws left of x.
        g.drawString(s, x, y, Graphics.TOP | (align == 2 ? Graphics.HCENTER : (align == 1 ? Graphics.RIGHT : Graphics.LEFT)));
    }

    /**
     * Breaks at spaces so that each line fits width; a word wider than width gets a line alone.
     */
    public final Vector wrapText(final String s, final int width) {
        final Vector lines = new Vector();
        final String[] words = taigame0dHelpers.split(s, " ");
        // words[0] is read without a check, so split must return at least one element.
        String line = words[0];
        for (int i = 1; i < words.length; ++i) {
            // With width 40, "ab" 30 wide and "ab cd" 50 wide, the line ends after "ab" and the
            // next starts with "cd".
            if (this.font.stringWidth(line + " " + words[i]) > width) {
                lines.addElement(line);
                line = words[i];
            } else {
                line = line + " " + words[i];
            }
        }
        // The last line is added after the loop, so the result always holds at least one line.
        lines.addElement(line);
        return lines;
    }
}
