/*
 * Shows a menu of Command items in one of two forms. show builds a vertical list of labels above
 * the soft-key bar with five rows in view, and showAt builds a horizontal strip of cells
 * (popupMode) with the selected label drawn above it. Both make the menu MainCanvas.activeMenu,
 * and a selection closes it and runs the item's listener, action or commandHandler, in that order.
 * update reads keys and pointer press, drag and release each tick and sets scrollOffset as the
 * target. animate moves the drawn scrollPos toward that target with fling and easing, and slides
 * the strip in, while paint draws from scrollPos. Cancel, or a release that was not preceded by a
 * press on the panel, closes the menu and notifies listener.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollList extends MenuBase {
    private static Command selectedItem;
    private Vector items;
    private int selectedIndex;
    private int scrollStartIndex;

    /**
     * Optional icon ids per row for the vertical list, with -1 for none; show and showAt reset it
     * to null, so callers must set it afterwards.
     */
    public static short[] flags;
    public int left;
    public int top;
    public int width;
    public int height;
    public static SpriteSheet fontSet;
    /**
     * Notified when the menu closes without a selection; show and showAt clear it, so it must be
     * set after them.
     */
    public static CloseListener listener;
    /**
     * Slide offset applied to the strip; it starts at the screen height and animate halves it
     * toward 0.
     */
    private int offsetY;
	private int itemCount;
	/**
	 * Largest scroll target, or 0 when everything fits.
	 */
	private int maxScroll;
	/**
	 * Drawn scroll position; animate moves it toward scrollOffset and may push it past the range
	 * while flinging.
	 */
	private int scrollPos;
	/**
	 * Scroll target, set by dragging, key moves and fling.
	 */
	private int scrollOffset;
	/**
	 * Leftover sixteenths of easing movement, carried over to the next frame.
	 */
	private int scrollVelocity;
	private int scrollDelta;
	/**
	 * Fling speed in tenths of a pixel per frame; its sign sets the direction.
	 */
	private int flingVelocity;
	/**
	 * Length of the view along the scroll axis: the height for the list and the width for the
	 * strip.
	 */
	private int viewLength;
	/**
	 * The scrollPos at the moment of the press; drags are measured from it.
	 */
	private int dragOrigin;
	/**
	 * Pointer coordinate along the scroll axis, sampled during a drag; lastFrameMark holds the
	 * frameCounter value at that moment.
	 */
	private int lastSample;
	private boolean dragging;
	/**
	 * Press time in hundredths of a second.
	 */
	private long pressTime;
	private long frameCounter;
	private long lastFrameMark;
	/**
	 * Top edge used for the list's hit area and drawing; animate sets it to top.
	 */
	private int listY;

    private boolean popupMode = false;

    public int itemHeight;
    private static ScrollList instance;

    public static ScrollList getInstance() {
    	if (instance == null) {
    		instance = new ScrollList();
    		return instance;
    	}
    	return instance;
    }

    public ScrollList() {
    	this.dragOrigin = 0;
        this.itemCount = 0;
        this.dragging = false;
        this.initSoftKeys();
    }
    
    public final void handleAction(int id, int arg) {
        switch (id) {
        // 0 and 1 are the ids that initSoftKeys gives the Select and Cancel commands.
        case 0: {
            this.activateSelected();
            break;
        }
        case 1:
        	popupMode = false;
            MainCanvas.activeMenu = null;
            if (ScrollList.listener != null) {
            	ScrollList.listener.onClose();
                break;
            }
            break;
        }
    }
    
    public final void initSoftKeys() {
        if (MainCanvas.scaleMode == 0) {
            // Only scaleMode 0 gets a Select key, and show also clears leftCommand when scaleMode
            // is above 0.
            leftCommand = new Command(Texts.selectText, 0);
        }
        rightCommand = new Command(Texts.cancelText, 1);
    }
    
    /**
     * Lays items out side by side, each itemWidth wide, plus two borders and 4 pixels of padding.
     * Example: 5 items of 30 with border 2 give 150 + 4 + 4 = 158. The width is capped at screen
     * width and centred on x, but never placed left of 0. An empty vector returns with no state
     * changed.
     */
    public final void showAt(final Vector items, final int x, final int itemWidth, final int itemHeight) {
    	if (items.size() == 0) {
    		return;
    	}
    	if (MainCanvas.scaleMode > 0) {
    		// Scaled modes start with no highlight until a key moves the selection.
    		hideSelection = true;
    	}
    	this.itemCount = items.size();
    	this.offsetY = MainCanvas.screenHeight;
    	this.popupMode = true;
        this.width = this.itemCount * itemWidth + (Dimens.border << 1) + 4;
        if (this.width > MainCanvas.screenWidth) {
        	this.width = MainCanvas.screenWidth;
        }
        this.left = x - this.width / 2;
        this.height = itemHeight + (Dimens.border << 1) + 4;
        if (this.left < 0) {
        	this.left = 0;
    	}
    	// The bottom of the strip stays two borders above the soft-key bar.
    	this.top = MainCanvas.viewHeight - MainCanvas.softKeyHeight - this.height - (Dimens.border << 1);
    	this.listY = this.top;
    	this.itemHeight = itemHeight;
    	this.items = items;
        // selectedIndex is kept from earlier use when it is still in range, and otherwise reset to
        // 0.
        if (this.selectedIndex < 0) {
        	this.selectedIndex = 0;
        }
        if (this.selectedIndex >= this.itemCount) {
        	this.selectedIndex = 0;
        }
        // Scrolling covers the cells beyond the inner width; 10 cells of 30 on a 240-wide screen
        // with border 2 give 300 - 232 = 68.
        this.maxScroll = this.itemCount * this.itemHeight - (this.width - (Dimens.border << 1) -4);
        if (this.maxScroll < 0) {
        	this.maxScroll = 0;
        }
        this.viewLength = this.width;
		ScrollList.selectedItem = null;
        ScrollList.listener = null;
        ScrollList.flags = null;
        MainCanvas.activeMenu = this;
    }
    
    public final void show(final Vector items, final int align) {
    	if (items.size() == 0) {
    		return;
    	}
    	if (MainCanvas.scaleMode > 0) {
    		hideSelection = true;
    	}
    	this.itemHeight = Layout.itemHeight;
    	ScrollList.flags = null;
    	this.offsetY = MainCanvas.screenHeight;
    	this.scrollStartIndex = 0;
    	this.items = items;
    	this.itemCount = this.items.size();
        this.height = 0;
        this.width = 0;
        // Width is the widest label plus 20, kept between a third of the screen and the screen
        // width less 4; each item adds itemHeight to the height.
        for (int i = 0; i < this.itemCount; ++i) {
            final Command item = (Command) this.items.elementAt(i);
            int lineWidth;
            if ((lineWidth = MainCanvas.mainFont.stringWidth(item.label)
            		+ 20) > this.width) {
            	this.width = lineWidth;
            }
            this.height += this.itemHeight;
        }
        if (this.width < MainCanvas.screenWidth / 3) {
        	this.width = MainCanvas.screenWidth / 3;
        }
        if (this.width > MainCanvas.screenWidth - 4) {
        	this.width = MainCanvas.screenWidth - 4;
        }
		
        this.height += 4;
        if (align == 0) {
        	// align 0 puts the list 2 pixels from the left edge, or 4 when scaled; 1 puts it at
        	// the right edge, and any other value centres it.
        	this.left = 2 * (MainCanvas.scaleMode != 0 ? 2 : 1);
        }
        else if (align == 1) {
        	this.left = MainCanvas.screenWidth - this.width - 2;
        }
        else {
        	this.left = (MainCanvas.screenWidth >> 1) - (this.width >> 1);
        }
        
        // More than five items cap the height at five rows and the rest scroll, so 8 items of 20
        // give a height of 104 and a maxScroll of 60.
        if (this.itemCount > 5) {
        	this.height = Layout.itemHeight * 5 + 4;
        }
        // The bottom sits one border above the soft-key bar, or 5 pixels above it measured from
        // viewHeight in the alternate style; screens under 200 high move it 10 pixels lower.
        int top = MainCanvas.screenHeight - this.height - Dimens.border - MainCanvas.softKeyHeight;
        final int altTop = MainCanvas.viewHeight - MainCanvas.softKeyHeight - this.height - 5;
        if (Settings.altStyle) {
        	top = altTop;
        }
        if (MainCanvas.screenHeight < 200) {
        	top += 10;
        }
        this.top = top;
        this.listY = MainCanvas.screenHeight - this.itemHeight;
        // Scaled modes place the list from viewHeight instead and drop the left soft key.
        if (MainCanvas.scaleMode > 0) {
        	this.top = MainCanvas.viewHeight - this.height - Dimens.border - 3;
        	if (MainCanvas.scaleMode == 1) {
        		this.top -= 7;
        	}
        	this.leftCommand = null;
        }
        this.popupMode = false;
        this.selectedIndex = 0;
        this.maxScroll = (this.itemCount - 5) * this.itemHeight;
        if (this.maxScroll < 0) {
        	this.maxScroll = 0;
        }
        this.scrollOffset = 0;
        this.scrollPos = 0;
        ScrollList.selectedItem = null;
        if (MainCanvas.textInputOpen) {
        	MainCanvas.closeTextInput();
        }
        ScrollList.listener = null;
        this.viewLength = this.height;
        MainCanvas.activeMenu = this;
    }
    private void activateSelected() {
    	this.popupMode = false;
        // The menu is cleared before dispatch, so a callback that opens another menu leaves that
        // menu active.
        MainCanvas.activeMenu = null;
        final Command item = (Command) this.items.elementAt(this.selectedIndex);
        // A listener takes precedence over an action, and commandHandler gets the id and param
        // only when neither is set.
        if (item.listener != null){
        	item.listener.onCommand(item.id);
        } else if (item.action != null){
        	item.action.run();
        } else {
        	MainCanvas.commandHandler.executeCommand(item.id, item.param);
        }
    }
    
	public final void update() {
		super.update();
		// Counts updates; fling speed is measured in these.
		++this.frameCounter;
		boolean moved = false;
		// Keys 2 and 4 step back and keys 8 and 6 step forward, wrapping at either end and showing
		// the highlight again.
		if (MainCanvas.isKeyPressed(2) || MainCanvas.isKeyPressed(4)) {
			moved = true;
			--this.selectedIndex;
			if (this.selectedIndex < 0) {
				this.selectedIndex = this.itemCount - 1;
			}
			this.hideSelection = false;
		} else if (MainCanvas.isKeyPressed(8) || MainCanvas.isKeyPressed(6)) {
			moved = true;
			++this.selectedIndex;
			if (this.selectedIndex > this.itemCount - 1) {
				this.selectedIndex = 0;
			}
			this.hideSelection = false;
		}

		// A press inside the panel's drawn frame starts a drag from the current scrollPos and
		// consumes the press.
		if (MainCanvas.pointerPressed && MainCanvas.isPointerInArea(this.left - 2,
				this.listY - 7, this.width + 4,
				this.height + 15)) {
			MainCanvas.pointerPressed = false;
			this.dragOrigin = this.scrollPos;
			this.pressTime = System.currentTimeMillis() / 10L;
			this.dragging = true;
		}

		int drag = 0;
		if (!this.dragging) {
			drag = 0;
		} else {
			// Drag distance is taken along Y for the list and along X for the strip.
			drag = MainCanvas.dragDeltaY();
			if (this.popupMode) {
				drag = MainCanvas.dragDeltaX();
			}

			final long elapsed = System.currentTimeMillis() / 10L - this.pressTime;
			if (MainCanvas.pointerDragging) {
				// Every third tick records pointer Y (X on the strip) and the frame, which are the
				// reference for fling speed on release.
				if (MainCanvas.frameTick % 3 == 0) {
					this.lastSample = this.popupMode ? MainCanvas.pointerX : MainCanvas.pointerY;
					this.lastFrameMark = this.frameCounter;
				}
				this.flingVelocity = 0;
				// Moves under 20 * scale pixels count as a tap, so the selection follows the
				// pointer. For example, scrollOffset 40, a pointer 25 below listY and itemHeight
				// 20 give index 3; indexes outside the list fall back to 0.
				if (Math.abs(drag) < 20 * Dimens.scale) {
					int index = (this.scrollOffset + MainCanvas.pointerY - this.listY) / this.itemHeight;
					if (this.popupMode) {
						index = (this.scrollOffset + MainCanvas.pointerX - this.left) / this.itemHeight;
					}
					this.selectedIndex = index;
					if (this.selectedIndex < 0) {
						this.selectedIndex = 0;
					}
					if (this.selectedIndex >= this.itemCount) {
						this.selectedIndex = 0;
					}
				}
				// A longer drag hides the highlight, while a press held between 10 and 20
				// hundredths of a second shows it.
				if (MathUtil.abs(drag) >= 20 * Dimens.scale) {
					this.hideSelection = true;
				} else if (elapsed > 10L && elapsed < 20L) {
					this.hideSelection = false;
				}
				this.scrollOffset = this.dragOrigin + drag;
				// Past either end only a third of the drag applies; an origin of 60 at maxScroll
				// 60 with a drag of 30 gives 70 instead of 90.
				if (this.scrollOffset < 0 || this.scrollOffset > this.maxScroll) {
					this.scrollOffset = this.dragOrigin + drag / 3;
				}
				this.scrollPos = this.scrollOffset;
			}
			if (MainCanvas.pointerReleased && MainCanvas.isPointerInArea(this.left - 2, this.listY - 7,
					this.width + 4, this.height + 15)) {
				final int frames = (int) (this.frameCounter - this.lastFrameMark);
				final int dy = this.lastSample - (this.popupMode ? MainCanvas.pointerX : MainCanvas.pointerY);
				// A fling needs more than 40 pixels of movement since the last sample, within 10
				// updates, while scrolled strictly inside the range; 60 pixels over 3 updates give
				// a speed of 200.
				if (MathUtil.abs(dy) > 40 && frames < 10 && this.scrollOffset > 0 && this.scrollOffset < this.maxScroll) {
					this.flingVelocity = (dy / frames) * 10;
				}
				// Resetting the mark makes the update count at the next release large, so it fails
				// the 10-update test until a new sample is taken.
				this.lastFrameMark = -1L;
				if (Math.abs(drag) < 20 * Dimens.scale) {

					// A quick tap of at most 10 hundredths of a second always shows and activates
					// the item under the pointer; after a longer press the item is activated only
					// if the highlight is showing.
					if (elapsed <= 10L) {
						this.hideSelection = false;
					}
					if (!this.hideSelection) {
						int index = (this.scrollOffset + MainCanvas.pointerY - this.listY) / this.itemHeight;
						if (this.popupMode) {
							index = (this.scrollOffset + MainCanvas.pointerX - this.left) / this.itemHeight;
						}
						this.selectedIndex = index;
						if (this.selectedIndex < 0) {
							this.selectedIndex = 0;
						}
						if (this.selectedIndex >= this.itemCount) {
							this.selectedIndex = 0;
						}
						this.activateSelected();
					}
				}
				this.dragging = false;
				MainCanvas.pointerReleased = false;
			}
		}
		// A release that no drag handled closes the menu and notifies listener, while a drag
		// released outside the panel only ends the drag.
		if (MainCanvas.pointerReleased) {
			if (!this.dragging) {
				this.popupMode = false;
				MainCanvas.activeMenu = null;
				if (ScrollList.listener != null) {
					ScrollList.listener.onClose();
				}
			}
			this.dragging = false;
			MainCanvas.pointerReleased = false;
		}
		// keep the item selected by keys in view
		if (moved) {
			// Centres the selected item: index * h - viewLength / 2 + h / 2, clamped to 0..maxScroll.
			// Example on the strip: index 6, h 30, width 158 gives 180 - 79 + 15 = 116.
			this.scrollOffset = this.selectedIndex * this.itemHeight
					- this.viewLength / 2 + this.itemHeight / 2;
			if (this.scrollOffset > this.maxScroll) {
				this.scrollOffset = this.maxScroll;
				return;
			}
			if (this.scrollOffset < 0) {
				this.scrollOffset = 0;
			}
		}
	}
    
	public final void paint(final Graphics graphics) {
		// The slide offset is applied here but cancelled again in list mode by the translate back
		// to the origin, so only the strip slides in.
		graphics.translate(0, this.offsetY);
		if (this.popupMode) {
			MainCanvas.resetGraphics(graphics);
			MainCanvas.skin.drawPanel(graphics, this.left, this.top, this.width,
					this.height);
			graphics.translate(this.left + Dimens.border + 2,
					this.top + Dimens.border + 2);
			// Clips to one row of cells across the inner width, then shifts left by scrollPos so
			// that each cell is drawn at index * itemHeight.
			graphics.setClip(0, 0,
					this.width - (Dimens.border << 1) - 4,
					this.itemHeight);
			graphics.translate(-this.scrollPos, 0);
			int first;
			// Only cells in view are drawn; scrollPos 68 and itemHeight 30 with width 240 give
			// cells 2 to 12, capped at itemCount.
			if ((first = this.scrollPos / this.itemHeight) < 0) {
				first = 0;
			}
			int last;
			if ((last = first + this.width / this.itemHeight + 2) > this.itemCount) {
				last = this.itemCount;
			}
			if (!this.hideSelection) {
				OptionPicker.drawFrame(graphics, this.selectedIndex * this.itemHeight, 0, 
						this.itemHeight, this.itemHeight);
			}
			for (int i = first; i < last; ++i) {
				((Command) this.items.elementAt(i)).paint(graphics,
						i * this.itemHeight
								+ this.itemHeight / 2, this.itemHeight
								/ 2);
			}

			if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
				final Command item = (Command) this.items.elementAt(this.selectedIndex);
				// The clip is widened so the label can be drawn above the strip.
				graphics.setClip(this.scrollPos - 50, -100,
						this.scrollPos + MainCanvas.screenWidth + 100, this.height + 200);
				int labelX = this.selectedIndex * this.itemHeight
						+ this.itemHeight / 2;
				// When the strip is wider than the screen, the label is kept within the visible
				// span, at least 15 pixels from the right edge.
				if (this.itemCount * this.itemHeight + (Dimens.border << 1) + 10 > MainCanvas.screenWidth) {
					final int halfWidth = MainCanvas.labelFont.stringWidth(item.label) / 2;
					if (labelX - halfWidth < this.scrollPos) {
						labelX = this.scrollPos + halfWidth;
					} else if (labelX + halfWidth > MainCanvas.screenWidth + this.scrollPos - 15) {
						labelX = MainCanvas.screenWidth + this.scrollPos - halfWidth - 15;
					}
				}
				MainCanvas.labelFont.drawString(graphics, item.label,
						labelX, -Dimens.labelOffset - Dimens.border - 6
						- ((Dimens.scale == 2) ? 15 : 0), 2);
			}
			MainCanvas.resetGraphics(graphics);
		} else if (this.itemCount != 0) {
			graphics.translate(-graphics.getTranslateX(),
					-graphics.getTranslateY());
			MainCanvas.resetGraphics(graphics);
			if (Settings.altStyle) {
				MainCanvas.skin.drawPanelAlt(graphics, this.left - 2,
						this.listY - 7, this.width + 4, this.height + 15);
			} else {
				MainCanvas.skin.drawPanel(graphics, this.left - 2,
						this.listY - 7, this.width + 4,
						this.height + 15);
			}
			// The panel is drawn 2 pixels beyond the list on each side and 7 above it, the same
			// rectangle update uses for hits, while items are clipped to the list itself.
			graphics.setClip(this.left, this.listY, this.width, this.height);
			graphics.translate(this.left + 3, this.listY + 1);
			graphics.translate(0, -this.scrollPos);

			// Centres the text in each row; every row is drawn, and the clip hides those out of
			// view.
			final int textOffset = (this.itemHeight - Dimens.fontHeight) / 2;
			for (int i = 0; i < this.itemCount; ++i) {
				graphics.setColor(0);
				if (!this.hideSelection && i == this.selectedIndex) {
					if (Settings.altStyle) {
						graphics.setColor(35217);
						graphics.fillRect(0, i * this.itemHeight, this.width - 6, this.itemHeight);
					} else {
						MainCanvas.skin.drawHighlight(graphics, 0, i * this.itemHeight, this.width - 6, this.itemHeight);
					}
				}
				// A flag icon is drawn only for a valid id, and it shifts the label right by the
				// icon's width.
				int iconWidth = 0;
				if (ScrollList.flags != null && i < ScrollList.flags.length
						&& ScrollList.flags[i] != -1
						&& Icons.get(ScrollList.flags[i]) != null) {
					iconWidth = Icons.get(ScrollList.flags[i]).width;
					Icons.draw(graphics, ScrollList.flags[i], 3, i * this.itemHeight
							+ textOffset + 1, 0);
				}
				if (Settings.altStyle) {
					MainCanvas.labelFont.drawString(graphics, ((Command) this.items
							.elementAt(i)).label,
							3 + iconWidth + 2,
							i * this.itemHeight + textOffset, 0);
				} else {
					MainCanvas.skin.drawText(graphics, ((Command) this.items.elementAt(i)).label, 3 + iconWidth + 2,
							i * this.itemHeight + textOffset, 0);
				}
			}
		}
		super.paint(graphics);
	}

    public final void animate() {
        // Halves the slide offset each frame, for example 320, 160, 80 and so on down to 0.
        if (this.offsetY != 0) {
        	this.offsetY += -this.offsetY>>1;
        } 
        if (this.offsetY == -1) {
        	this.offsetY = 0;
		}
        if (this.flingVelocity != 0) {
            // Outside the range the fling loses a quarter of its speed each frame and moves at a
            // twentieth of it, so it brakes quickly; overshoot stops at half viewLength beyond
            // either end.
            if (this.scrollPos < 0 || this.scrollPos > this.maxScroll) {
            	this.flingVelocity -= this.flingVelocity / 4;
                this.scrollPos += this.flingVelocity / 20;
                if (this.flingVelocity / 10 <= 1) {
                	this.flingVelocity = 0;
                }
            }
            if (this.scrollPos < 0) {
                if (this.scrollPos < -this.viewLength / 2) {
                	this.scrollPos = -this.viewLength / 2;
                    this.scrollOffset = 0;
                    this.flingVelocity = 0;
                }
            } else if (this.scrollPos > this.maxScroll) {
                if (this.scrollPos > this.maxScroll + this.viewLength / 2) {
                	this.scrollPos = this.maxScroll + this.viewLength / 2;
                    this.scrollOffset = this.maxScroll;
                    this.flingVelocity = 0;
                }
            } else {
            	// Inside the range the position moves by a tenth of the speed, and the speed then
            	// loses a tenth, so 200 moves 20 pixels and drops to 180.
            	this.scrollPos += this.flingVelocity / 10;
            }
            this.scrollOffset = this.scrollPos;
            this.flingVelocity -= this.flingVelocity / 10;
            if (this.flingVelocity / 10 == 0) {
            	this.flingVelocity = 0;
            }
        } else if (this.scrollPos < 0) {
        	// Without a fling, a position past either end gets a target back at the nearest end.
        	this.scrollOffset = 0;
        } else if (this.scrollPos > this.maxScroll) {
        	this.scrollOffset = this.maxScroll;
        }
        // ease the scroll position towards its target
        if (this.scrollPos != this.scrollOffset) {
        	// Each frame moves a quarter of the gap and keeps the remainder below 16 in
        	// scrollVelocity. For example, a gap of 100 moves 25; the remaining 75 then gives 300,
        	// which moves 18 and carries 12.
        	this.scrollDelta = this.scrollOffset - this.scrollPos << 2;
        	this.scrollVelocity += this.scrollDelta;
        	this.scrollPos += this.scrollVelocity >> 4;
        	this.scrollVelocity &= 0xF;
        }
        if (this.listY > this.top) {
        	int y2 = this.listY - this.top >> 2;
        	if (y2 <= 0) {
        		y2 = 1;
        	}
        	this.listY -= y2;
        }
        this.listY = this.top;
    }
}
