/*
 * Shows a row of item cells next to a caption label, centred above the soft-key bar, and tracks
 * which cell is selected and which range of cells is in view. setup must run before flash, findHit
 * or paint. It sizes the label, works out how many cells fit, allocates the per-item value and
 * timer arrays, and calls layout for the position. After that, setCaption moves the selection and
 * scrolls the window, findHit turns a pointer press into a step relative to the selection, and
 * paint passes the whole state to the skin. PopupMenu reads the static palette, and ScrollList
 * draws its selection with drawFrame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

public final class OptionPicker {
    public int x;
    public int y;
    public int width;
	public int height;
    private int itemCount; 
    public int labelWidth;
	public int rowHeight;
    private String caption;
	/**
	 * Static, so every construction overwrites it for all pickers; it is twice the font height and
	 * serves as the cell height in findHit and paint.
	 */
	public static byte cellSpacing;
	public int selected;
    private int firstVisible;
	private int visibleRows;
	public int[] values;
	public int[] flashTimers;
    public static SpriteSheet iconSet;
    public static SpriteSheet arrowSet;
	public static String tag;
	public static int[] palette;
	public static OptionPicker instance;
    
    public static OptionPicker getInstance() {
    	if (instance == null) {
    		instance = new OptionPicker();
    	}
    	return instance;
	}
    public OptionPicker() {
		rowHeight = 10;
        this.firstVisible = 0;
		cellSpacing = (byte) (Dimens.fontHeight << 1);
		// Cell size is 17 in touch mode and 10 otherwise, then multiplied by scaleMode + 1; for
		// example, touch mode with scaleMode 2 gives 51.
		if (MainCanvas.instance != null && MainCanvas.touchMode) {
			this.rowHeight = 17;
		} else {
			this.rowHeight = 10;
		}
		if (MainCanvas.scaleMode != 0) {
			this.rowHeight *= MainCanvas.scaleMode + 1;
		}
    }

    public final void setup(final String caption, final int width, final int height, final int itemCount) {
        this.width = width;
        this.height = height;
        this.itemCount = itemCount;
        if (caption != null) {
            this.caption = caption;
            // A caption wider than half the picker and longer than 10 characters is cut to its
            // first 10 characters.
            if (MainCanvas.mainFont.stringWidth(this.caption) > this.width / 2
            		&& this.caption.length() > 10) {
            	this.caption = this.caption.substring(0, 10);
            }
            // The label gets 10 pixels of padding plus 35 per scale step, so a 50-pixel caption at
            // scaleMode 1 gives 95. With a null caption the previous labelWidth is kept, and 40 is
            // the floor either way.
            this.labelWidth = MainCanvas.mainFont.stringWidth(this.caption) + 10 + (MainCanvas.scaleMode != 0 ? 35 * MainCanvas.scaleMode : 0);
        }
		if (this.labelWidth < 40) {
			this.labelWidth = 40;
		}
        this.layout();
    	this.selected = 0;
    	this.values = new int[this.itemCount];
    	this.flashTimers = new int[this.itemCount];
    	// Cells fit into the width left beside the label; for example, (200 - 95) / 20 = 5 when
    	// rowHeight is 20.
    	this.visibleRows = (this.width - this.labelWidth) / this.rowHeight;
    	this.firstVisible = 0;
    }
    
    public final void layout() {
    	this.x = MainCanvas.centerX - this.width / 2;
    	// Vertically centred in the view area above the soft-key bar.
    	this.y = (MainCanvas.viewHeight - MainCanvas.softKeyHeight) / 2 - this.height / 2;
    }

    public final void flash(final int value, final int index) {
    	// The selected cell is never flashed, and index must be below itemCount or the array
    	// access throws.
    	if (index != this.selected) {
    		this.values[index] = value;
            this.flashTimers[index] = MathUtil.random(20);
    	}
    }
    public final void setCaption(final String caption, final int selected) {
    	// Clears the stored value of the newly selected cell, then widens the label if the new
    	// caption plus 10 pixels no longer fits, which also reduces visibleRows.
    	if (this.values != null && selected < this.values.length) {
    		this.values[selected] = 0;
    	}
		this.caption = caption;
		final int captionWidth;
		if ((captionWidth = MainCanvas.mainFont.stringWidth(this.caption)
				+ 10) > this.labelWidth) {
			this.labelWidth = captionWidth;
			this.visibleRows = (this.width - this.labelWidth) / this.rowHeight;
		}
		this.selected = selected;
		// Scrolls so the selection becomes the last visible cell; visibleRows 5 and selected 7
		// give firstVisible 3. A selection before the window becomes its first cell.
		if (this.selected >= this.visibleRows && this.visibleRows > 0) {
			this.firstVisible = this.selected - (this.visibleRows - 1);
		}
		if (this.selected < this.firstVisible) {
			this.firstVisible = this.selected;
		}
    }
    public static void initStrings() {
    	GameMidlet.resourceKey = "ig_,";
        OptionPicker.tag = "plg";
        // Stores the resource key and tag in statics, then loads resource data through
        // readResource with that key.
        Globals.resourceData = MainCanvas.readResource(GameMidlet.resourceKey, 5);
    }
    
    /**
     * Replaces both arrays with zeroed ones of the new size; selected, firstVisible and
     * visibleRows are left as they were.
     */
    public final void resize(final int itemCount) {
    	this.values = new int[itemCount];
    	this.flashTimers = new int[itemCount];
    	this.itemCount = itemCount;
    }
    public final int findHit() {
        if (MainCanvas.pointerPressed) {
        	// Cells before the selection sit at x + 3 plus one rowHeight per column. The result is
        	// the signed step from the selection, so with selected 3, firstVisible 0 and a press
        	// in column 1 it returns -2.
        	for (int i = this.selected - 1; i >= this.firstVisible; --i) {
        		final int column = i - this.firstVisible;
        		if (MainCanvas.isPointerIn(this.x + 3 + column * this.rowHeight, this.y + 3, this.rowHeight, OptionPicker.cellSpacing)) {
        			return i - this.selected;
        		}
        	}
        	int end;
        	// The scan stops at the end of the visible window, or at itemCount when there are
        	// fewer items than visible cells.
        	if ((end = this.itemCount) >= this.visibleRows) {
        		end = this.visibleRows + this.firstVisible;
        	}
        	for (int i = this.selected + 1; i < end; ++i) {
        		final int column = i - this.firstVisible;
        		// Cells after the selection are shifted right by labelWidth - rowHeight, leaving
        		// labelWidth for the selected cell in place of one rowHeight.
        		if (MainCanvas.isPointerIn(this.x + 3 + column * this.rowHeight + (this.labelWidth - this.rowHeight), this.y + 3, this.rowHeight, OptionPicker.cellSpacing)) {
        			return i - this.selected;
        		}
        	}
        }
        // 0 means no press or no cell hit, and it is also the step for the selected cell itself.
        return 0;
    }
    public final void paint(final Graphics graphics) {
    	MainCanvas.skin.drawPicker(graphics, this.x, this.y, this.height, this.width, this.selected, this.firstVisible,
				this.rowHeight, this.labelWidth, cellSpacing, this.itemCount, this.visibleRows,
				this.flashTimers, this.values, this.caption);
    	MainCanvas.resetGraphics(graphics);
	}
    
    /**
     * Three outlines are drawn, each inset 1 pixel.
     */
    public static void drawFrame(final Graphics graphics, final int x, final int y, final int width, final int height) {
    	// Fills with palette[0] and draws the outer outline in palette[2]; the two inner outlines
    	// use fixed colours.
    	fillBox(x, y, width, height, OptionPicker.palette[0], graphics);
    	graphics.setColor(OptionPicker.palette[2]);
    	graphics.drawRect(x, y, width, height);
    	graphics.setColor(12450472);
    	graphics.drawRect(x + 1, y + 1, width - 2, height - 2);
        graphics.setColor(5738823);
        graphics.drawRect(x + 2, y + 2, width - 4, height - 4);
    }
    
    public static void fillBox(final int x, final int y, final int width, final int height, final int color, final Graphics graphics) {
        // The colour stays set on graphics for any drawing that follows.
        graphics.setColor(color);
        graphics.fillRect(x, y, width, height);
    }
}
