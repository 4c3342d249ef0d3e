/*
 * Shows a box of wrapped title text near the bottom of the screen, optionally with a command row
 * whose options the user cycles with the left and right keys or with taps. open stores the title
 * and options, makes the first option the current command, measures the widest option label, runs
 * layout and makes the menu MainCanvas.activeDialog. update runs each tick: it handles keys,
 * pointer releases, the expanded animation and the timers, then defers to DialogBase.update. paint
 * draws from the geometry that layout or setExpanded left. Times taken from
 * System.currentTimeMillis are kept in tenths of a second.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PopupMenu extends DialogBase {

    private String title;
    private Vector lines;
	private int width;
    private int height;
    private int x;
    private int y;
    public boolean expanded;
    private int frame;
    private int selection;
	private Vector options;
	private int itemCount;
	private int maxItemWidth;
	private int upArrowTimer;
	private int downArrowTimer;
	/**
	 * Height taken by the command row or the expanded area; the text lines are centred in height
	 * minus this.
	 */
	private int extraHeight;

    public static SpriteSheet iconFont;
    private int rowHeight;
	private int lineHeight;
	/**
	 * Time in tenths of a second after which update raises request 5; -1 disables it, and open
	 * resets it to -1.
	 */
	private long autoCloseAt;
	private long openedAt;
	/**
	 * Set by open only when there are no options; paint draws nothing until 5 tenths of a second
	 * after it.
	 */
	private long startedAt;

    public PopupMenu() {
    	this.title = "";
        this.options = new Vector();
    	this.selection = 0;
    	this.expanded = false;
        this.frame = 0;
        this.upArrowTimer = 0;
        this.downArrowTimer = 0;
        this.itemCount = 0;
        this.autoCloseAt = -1L;
        this.maxItemWidth = 0;
        this.rowHeight = Dimens.lineHeight;
    }
    
    public final void open(final String title, final Command command, final Vector options){
    	if (Sound.enabled) {
    		Sound.get().stop();
    	}
    	this.lineHeight = Layout.itemHeight;
		this.expanded = false;
		this.title = title;
		this.command = command;
    	this.selection = 0;
    	this.options = options;
    	if (this.options != null) {
    		// With options, the current command becomes the first option, replacing the command
    		// argument.
    		this.command = (Command) this.options.elementAt(this.selection);
    		if (this.command != null) {
    			this.command.action = ((Command) this.options.elementAt(this.selection)).action;
    			this.command.id = ((Command) this.options.elementAt(this.selection)).id;
    			this.command.listener = ((Command) this.options.elementAt(this.selection)).listener;
    		}
    		this.maxItemWidth = 0;
    		// this.width here is whatever the previous layout left, since layout runs only after
    		// this loop; in touch mode the stored maximum includes a third of that width.
    		for (int i = 0; i < this.options.size(); ++i) {
    			final Command option = (Command) this.options.elementAt(i);
    			if (MainCanvas.mainFont.stringWidth(option.label) > this.maxItemWidth) {
    				this.maxItemWidth = MainCanvas.mainFont.stringWidth(option.label) + (MainCanvas.touchMode ? this.width / 3 : 0);
    			}
    		}
    	} else {
    		this.startedAt = System.currentTimeMillis() / 100L;
    	}
    	this.itemCount = 0;
    	if (this.options != null) {
    		this.itemCount = this.options.size();
    	}
    	this.frame = 0;
    	this.autoCloseAt = -1L;
		this.layout();
    	MainCanvas.activeDialog = MainCanvas.popupMenu;
    }

    public final void layout() {
    	// Width shrinks by 80 pixels, by 40 on screens under 200 wide, or by 10 at 128 or less, so
    	// 240 gives 160, 176 gives 136 and 128 gives 118.
    	this.width = MainCanvas.screenWidth - 80;
    	if (MainCanvas.screenWidth < 200) {
    		this.width = MainCanvas.screenWidth - 40;
    		if (MainCanvas.screenWidth <= 128) {
    			this.width = MainCanvas.screenWidth - 10;
    		}
    	}
    	// A title equal to Texts.noticeText gets the width MainCanvas.centerX instead.
    	if (this.title.equals(Texts.noticeText)) {
    		this.width = MainCanvas.centerX;
    	}
    	// Text wraps 16 pixels narrower than the box, and each wrapped line adds rowHeight to a
    	// 20-pixel base.
    	this.lines = MainCanvas.textFont.wrapText(this.title, this.width - 16);
    	this.height = this.lines.size() * this.rowHeight + 20;
    	this.extraHeight = 0;
    	// A command adds a row of lineHeight + 15 * scale pixels at the bottom; for example, 3
    	// lines of 12 with lineHeight 20 and scale 1 give 56 + 35 = 91.
    	if (this.command != null) {
    		this.height += this.lineHeight + 15 * Dimens.scale;
    		this.extraHeight += this.lineHeight + 15 * Dimens.scale;
    	}
    	// The floor is three item heights plus 15 for each scale step above 1.
    	if (this.height < this.lineHeight * 3 + (Dimens.scale - 1) * 15) {
    		this.height = this.lineHeight * 3 + (Dimens.scale - 1) * 15;
    	}
    	this.x = MainCanvas.centerX - this.width / 2;
        // The bottom of the box sits 10 pixels above the soft-key bar.
        this.y = MainCanvas.viewHeight - MainCanvas.softKeyHeight - this.height - 10;
    }
    /**
     * Height and extraHeight are rebuilt from the title lines, plus 25 * scale + 4 when expanded.
     */
    public final void setExpanded(final boolean expanded) {
    	this.expanded = expanded;
    	// Unlike layout, no command row is added here, and x and width stay as they were.
    	this.height = this.lines.size() * this.rowHeight + 20;
    	this.extraHeight = 0;
    	if (this.expanded) {
    		this.height += 25 * Dimens.scale + 4;
    		this.extraHeight += 25 * Dimens.scale + 4;
    	}
    	final int minHeight = this.lineHeight * 3 + (Dimens.scale - 1) * 15;
    	if (this.height < minHeight) {
    		this.height = minHeight;
    	}
    	this.y = MainCanvas.viewHeight - MainCanvas.softKeyHeight - this.height - 10;
    	// Restarts the delay after which update turns the text into a message.
    	this.openedAt = MainCanvas.currentTime();
    }
    public final void paint(final Graphics graphics) {
    	MainCanvas.resetGraphics(graphics);
    	if (System.currentTimeMillis() / 100L - this.startedAt < 5L) {
    		return;
    	}
		MainCanvas.skin.drawBox(graphics, this.x, this.y, this.width,
				this.height, OptionPicker.palette[0], OptionPicker.palette[1], 0);
        if (this.command != null) {
        	// The top of the command row is lineHeight + 15 * scale - 4 above the bottom of the
        	// box, and the same offset places its label below.
        	OptionPicker.fillBox(this.x + 1, this.y + this.height
        			- (this.lineHeight + 15 * Dimens.scale - 4), this.width - 2, this.lineHeight, 15530985, graphics);
        }
        if (this.expanded) {
        	// The animation frame is centred horizontally and placed midway between the bottom of
        	// the text block and the bottom of the box.
        	PopupMenu.iconFont.drawFrame(this.frame, this.x + this.width / 2,
        			this.y + 4 + (this.height - this.extraHeight) / 2 + this.lines.size() * Dimens.lineHeight / 2 + (this.height - (4 + (this.height - this.extraHeight) / 2 + this.lines.size() * Dimens.lineHeight / 2)) / 2, 0, 3, 
        			graphics);
        }
        if (this.itemCount > 0) {
        	final Command option = (Command) this.options.elementAt(this.selection);
            MainCanvas.mainFont.drawString(graphics, option.label, MainCanvas.centerX, 
            		this.y + this.height - (this.lineHeight + 15 * Dimens.scale - 4) + this.lineHeight / 2 - Dimens.fontHeight / 2 , 2);
            // Arrows appear only with two or more options. A move sets a timer to 5, and dividing
            // by 3 keeps the highlight for three updates (5, 4 and 3 give 1).
            if (this.itemCount > 1) {
            	// The arrow span is centred on the screen, starting 11 pixels left of the widest
            	// label and 17 pixels wider than it; the y offset varies with scaleMode.
            	MainCanvas.skin.drawArrows(graphics, 
            			MainCanvas.centerX - this.maxItemWidth / 2 - 11, 
                    		(MainCanvas.scaleMode != 2 ? Dimens.fontHeight / 2 : 0) + this.y 
                			+ this.height - (this.lineHeight + 15 * Dimens.scale - 4) 
                			+ Layout.itemHeight / 2 + 1 
                			+ ((MainCanvas.scaleMode == 1) ? -7 : 0) 
                			+ ((MainCanvas.scaleMode == 0) ? -3 : 0), 
            			17 + this.maxItemWidth, 
            			this.upArrowTimer / 3, 
            			this.downArrowTimer / 3);
            }
        } else if (this.command != null){
            // Without options, the command passed to open is drawn on its own.
            MainCanvas.mainFont.drawString(graphics, this.command.label, MainCanvas.centerX, 
            		this.y + this.height - (this.lineHeight + 15 * Dimens.scale - 4) + this.lineHeight / 2 - Dimens.fontHeight / 2, 2);
        }

    	// Lines are centred as a block inside height - extraHeight, Dimens.lineHeight apart.
    	for (int i = 0; i < this.lines.size(); ++i) {
    		MainCanvas.textFont.drawString(graphics, (String) this.lines.elementAt(i), MainCanvas.centerX, 
        			this.y + 4 + (this.height - this.extraHeight) / 2 - this.lines.size() * Dimens.lineHeight / 2 + i * Dimens.lineHeight, 2);
    	}
    }

    public final void handleAction(final int id, final int arg){
    	switch (id){
        // -1 closes the box without running a command.
        case -1:
        	this.expanded = false;
        	MainCanvas.activeDialog = null;
            break;
        
        case -2:
        	// -2 is the id that update passes to MainCanvas.showMessage along with the joined
        	// text.
        	GameScreen.getInstance().confirmMessage();
        	break;
        
        default:
        	MainCanvas.commandHandler.handleAction(id, arg);
        	break;
        }
    }
    
    /**
     * Wraps past either end to the other, so with 3 options, moving -1 from 0 gives 2, and keeps
     * command equal to the selected option; nothing happens without options.
     */
    private void moveSelection(final int n) {
    	if (this.itemCount > 0) {
    		this.selection += n;
    		if (this.selection < 0) {
    			this.selection = this.itemCount - 1;
    		}
    		if (this.selection >= this.itemCount) {
    			this.selection = 0;
    		}
    		this.command = (Command) this.options.elementAt(this.selection);
    	}
    }
    public final void update() {
    	if (this.expanded) {
    		if (++this.frame >= 8) {
    			this.frame = 0;
    		}
    		// Once more than 30 currentTime units have passed since setExpanded, the wrapped lines
    		// are joined with spaces and shown as a message; this repeats on each update while the
    		// box stays expanded.
    		if (MainCanvas.currentTime() - this.openedAt > 30L) {
    			String s = "";
    			for (int i = 0; i < this.lines.size(); ++i) {
    				s += this.lines.elementAt(i) + " ";
    			}
    			MainCanvas.showMessage(s, -2, null);
    		}
    	}
    	if (this.autoCloseAt != -1L && System.currentTimeMillis() / 100L - this.autoCloseAt > 0L) {
    		MainCanvas.requests[5] = true;
    	}
    	if (this.upArrowTimer > 0) {
    		--this.upArrowTimer;
    	}
    	if (this.downArrowTimer > 0) {
    		--this.downArrowTimer;
    	}
    	// Keys 4 and 6 step the option and light the matching arrow for the next few updates.
    	if (MainCanvas.isKeyPressed(4)) {
    		this.moveSelection(-1);
    		this.upArrowTimer = 5;
    	} else if (MainCanvas.isKeyPressed(6)) {
    		this.moveSelection(1);
    		this.downArrowTimer = 5;
    	}
    	if (MainCanvas.pointerReleased) {
    		int labelWidth = 0;
    		if (this.options != null && this.options.size() > 0) {
    			final Command option = (Command) this.options.elementAt(this.selection);
    			labelWidth = MainCanvas.mainFont.stringWidth(option.label)
    					+ 20;
    		} else {
    			if (this.command != null) {
    				labelWidth = MainCanvas.mainFont.stringWidth(this.command.label)
    						+ 20;
    			}
    		}
    		// The tap target is the current label width plus 20, times scale, centred on the
    		// screen; a 60-pixel label at scale 1 gives 80.
    		final int hitWidth = labelWidth * Dimens.scale;
    		// A release on the centred label runs the current command.
    		if (this.command != null && MainCanvas.isPointerIn(MainCanvas.centerX -  hitWidth / 2, 
    				this.y + this.height - (this.lineHeight + 18 * Dimens.scale - 4), hitWidth, this.lineHeight)) {
    			MainCanvas.resetPointer();
    			this.performCommand(this.command);
    			MainCanvas.pointerReleased = false;
    		}
    		else if (MainCanvas.isPointerIn(this.x + 1, 
    				this.y + this.height - (this.lineHeight + 18 * Dimens.scale - 4), this.width - 2, this.lineHeight)) {
    			// Elsewhere in the row, a release more than half the tap width left of centre
    			// picks the previous option, and one that far right picks the next; with a width
    			// of 80 that means beyond 40 pixels.
    			final int offset = MainCanvas.centerX - MainCanvas.pointerX;
    			if (offset > hitWidth / 2) {
    				this.moveSelection(-1);
    				this.upArrowTimer = 5;
    			} else if (offset < -hitWidth / 2) {
    				this.moveSelection(1);
    				this.downArrowTimer = 5;
    			}
    			// Clearing the flag consumes the release, so later code that checks
    			// pointerReleased does not act on it again.
    			MainCanvas.pointerReleased = false;
    		}
    	}
    	super.update();
    }
}
