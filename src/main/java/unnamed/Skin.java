package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the panels, boxes and rows of the lists and dialogs in the colours of
 * OptionPicker.palette.
 */
public final class Skin {
    /**
     * Also the flash colour of the picker cells.
     */
    private static final int HIGHLIGHT = 16765567;

    /**
     * arc rounds the corners; 0 draws a plain rectangle.
     */
    public final void drawBox(final Graphics g, final int x, final int y, final int w, final int h, final int fill, final int border, final int arc) {
        g.setColor(fill);
        // With arc 0, fillRoundRect gives square corners.
        g.fillRoundRect(x, y, w, h, arc, arc);
        g.setColor(border);
        // drawRoundRect covers one pixel more to the right and down than the fill.
        g.drawRoundRect(x, y, w, h, arc, arc);
    }

    public final void drawPanel(final Graphics g, final int x, final int y, final int w, final int h) {
        this.drawBox(g, x, y, w, h, OptionPicker.palette[0], OptionPicker.palette[1], 8);
    }

    public final void drawPanelAlt(final Graphics g, final int x, final int y, final int w, final int h) {
        this.drawBox(g, x, y, w, h, 16777215, OptionPicker.palette[2], 0);
    }

    public final void drawHighlight(final Graphics g, final int x, final int y, final int w, final int h) {
        OptionPicker.fillBox(x, y, w, h, HIGHLIGHT, g);
    }

    public final void drawText(final Graphics g, final String text, final int x, final int y, final int align) {
        MainCanvas.mainFont.drawString(g, text, x, y, align);
    }

    /**
     * A left arrow at x and a right arrow at x + width, each pushed outwards while its timer runs.
     */
    public final void drawArrows(final Graphics g, final int x, final int y, final int width, final int left, final int right) {
        g.setColor(OptionPicker.palette[1]);
        // Each arrow is 5 pixels deep and 10 tall with its tip outwards; left and right push them
        // further out.
        g.fillTriangle(x - left, y, x + 5 - left, y - 5, x + 5 - left, y + 5);
        g.fillTriangle(x + width + right, y, x + width - 5 + right, y - 5, x + width - 5 + right, y + 5);
    }

    /**
     * Lays the row out as OptionPicker.findHit reads it: cells before the selected one from
     * x + 3, the caption labelWidth wide in the selected column, and the cells after it past the
     * caption, up to the end of the visible window.
     */
    public final void drawPicker(final Graphics g, final int x, final int y, final int height, final int width,
            final int selected, final int firstVisible, final int rowHeight, final int labelWidth, final int cellHeight,
            final int itemCount, final int visibleRows, final int[] flashTimers, final int[] values, final String caption) {
        this.drawBox(g, x, y, width, height, OptionPicker.palette[0], OptionPicker.palette[1], 0);
        // With fewer items than visibleRows all are drawn; otherwise visibleRows of them from
        // firstVisible.
        int end = itemCount;
        if (end >= visibleRows) {
            end = visibleRows + firstVisible;
        }
        for (int i = firstVisible; i < end && i < itemCount; ++i) {
            // With rowHeight 20, labelWidth 50, firstVisible 0 and selected 1: cell 0 sits at x +
            // 3, the caption at x + 23, and cell 2 at x + 43 + 30 = x + 73.
            int cellX = x + 3 + (i - firstVisible) * rowHeight;
            if (i == selected) {
                OptionPicker.drawFrame(g, cellX, y + 3, labelWidth, cellHeight);
                MainCanvas.mainFont.drawString(g, caption, cellX + labelWidth / 2, y + 3, 2);
                continue;
            }
            if (i > selected) {
                cellX += labelWidth - rowHeight;
            }
            if (flashTimers[i] > 0) {
                // Each timer drops by one per paint, so a flash lasts as many paints as it was set
                // to.
                --flashTimers[i];
                OptionPicker.fillBox(cellX, y + 3, rowHeight, cellHeight, HIGHLIGHT, g);
            }
            g.setColor(OptionPicker.palette[2]);
            g.drawRect(cellX, y + 3, rowHeight, cellHeight);
            // A zero value leaves the cell empty.
            if (values[i] != 0) {
                MainCanvas.textFont.drawString(g, String.valueOf(values[i]), cellX + rowHeight / 2, y + 3, 2);
            }
        }
    }
}
