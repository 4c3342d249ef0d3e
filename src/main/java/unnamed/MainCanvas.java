/*
 * Sets up the screen size, fonts, sizes and shared objects in its constructor, then runs a 50 ms
 * loop on its own thread. Key and pointer callbacks record events in pending fields under the
 * canvas lock, and at the start of each frame the loop copies them into keys and the pointer flags
 * and clears the pending copies, so each press is seen for one frame. Other classes read that
 * input through isKeyPressed and the pointer helpers, and they swap the current screen, menu and
 * dialog through the static fields.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Full-screen canvas with the game loop. Each frame updates the top layer only (dialog, else
 * menu, else the current screen) and repaints all three. Input events wait while a frame updates,
 * and show in the next one.
 */
public final class MainCanvas extends Canvas implements Runnable {
    public static MainCanvas instance;
    public static MIDlet midlet;
    public static Display display;
    public static int screenWidth;
    public static int screenHeight;
    public static int viewHeight;
    public static int centerX;
    public static int softKeyHeight;
    public static int scaleMode;
    public static boolean touchMode;
    public static GameFont mainFont;
    public static GameFont textFont;
    public static GameFont labelFont;
    public static Skin skin;
    public static DialogBase activeDialog;
    public static MenuBase activeMenu;
    public static PopupMenu popupMenu;
    public static MenuBase commandHandler;
    /**
     * Index 5 asks the loop to close the dialog at the start of the next frame.
     */
    public static boolean[] requests = new boolean[6];
    public static boolean textInputOpen;

    public static boolean pointerPressed;
    public static boolean pointerReleased;
    public static boolean pointerDragging;
    public static int pointerX;
    public static int pointerY;
    public static long frameTick;
    private static int pressX;
    private static int pressY;
    private static boolean pressPending;
    private static boolean releasePending;
    // Keypad numbers 0-9 at their own index, 10 and 11 for the left and right soft keys.
    private static final boolean[] keys = new boolean[12];
    /**
     * Key callbacks fill this between frames and the loop moves it into keys once per frame, so
     * several presses of one key within a frame count once.
     */
    private static final boolean[] pendingKeys = new boolean[12];

    public MainCanvas(final MIDlet owner) {
        instance = this;
        midlet = owner;
        display = Display.getDisplay(owner);
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        viewHeight = screenHeight;
        centerX = screenWidth / 2;
        // Gives 2 for widths of 480 or more, 1 for 320 to 479, and 0 below; a 360-pixel screen
        // gets 1.
        scaleMode = screenWidth >= 480 ? 2 : (screenWidth >= 320 ? 1 : 0);
        touchMode = hasPointerEvents();
        mainFont = new GameFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM), 0);
        textFont = new GameFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0);
        // The label font is bold and drawn in white.
        labelFont = new GameFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 16777215);
        Dimens.scale = scaleMode == 2 ? 2 : 1;
        Dimens.fontHeight = mainFont.height;
        // Adds two pixels of spacing between text lines.
        Dimens.lineHeight = textFont.height + 2;
        Dimens.labelOffset = labelFont.height;
        Layout.itemHeight = mainFont.height + 6;
        softKeyHeight = mainFont.height + 4;
        OptionPicker.palette = new int[] {16774358, 8014622, 11887901};
        OptionPicker.initStrings();
        PopupMenu.iconFont = new SpriteSheet(16, 16, 8);
        GameState.icons = new SpriteSheet(24, 24, 3);
        skin = new Skin();
        popupMenu = new PopupMenu();
        // The server strip is the first screen; ServerConnector later replaces it with GameScreen.
        commandHandler = new ServerMenu();
        // The loop starts last, once every static it reads is set.
        new Thread(this).start();
    }

    public final void run() {
        while (true) {
            // The input callbacks are synchronized on this canvas, so the lock keeps them from
            // changing the pending fields while the frame copies them and updates.
            synchronized (this) {
                ++frameTick;
                for (int i = 0; i < keys.length; ++i) {
                    keys[i] = pendingKeys[i];
                    pendingKeys[i] = false;
                }
                pointerPressed = pressPending;
                pointerReleased = releasePending;
                pressPending = false;
                releasePending = false;
                // A queued close request is applied before the loop chooses which layer to update.
                if (requests[5]) {
                    requests[5] = false;
                    activeDialog = null;
                }
                // The layers are read once into locals, so the frame updates one consistent choice
                // even if another thread changes them meanwhile.
                final DialogBase dialog = activeDialog;
                final MenuBase menu = activeMenu;
                if (dialog != null) {
                    dialog.update();
                } else if (menu != null) {
                    menu.update();
                    if (menu instanceof ScrollList) {
                        ((ScrollList) menu).animate();
                    }
                } else {
                    commandHandler.update();
                }
            }
            // Repaint and sleep run outside the lock, so input can arrive in that gap.
            repaint();
            taigame0dHelpers.sleep(50);
        }
    }

    protected final void paint(final Graphics g) {
        // paint runs without the lock, so it reads the layers once and draws them bottom to top:
        // screen, menu, dialog.
        final MenuBase menu = activeMenu;
        final DialogBase dialog = activeDialog;
        resetGraphics(g);
        commandHandler.paint(g);
        if (menu != null) {
            menu.paint(g);
        }
        if (dialog != null) {
            dialog.paint(g);
        }
    }

    public static boolean isKeyPressed(final int k) {
        return keys[k];
    }

    protected final synchronized void keyPressed(final int code) {
        int k = -1;
        // KEY_NUM0 to KEY_NUM9 map to 0 to 9, so KEY_NUM7 becomes index 7.
        if (code >= KEY_NUM0 && code <= KEY_NUM9) {
            k = code - KEY_NUM0;
        } else if (code == -6) {
            k = 10;
        } else if (code == -7) {
            k = 11;
        } else {
            // Other keys go by game action and share the indexes of keypad digits 2, 4, 5, 6 and
            // 8; unmatched keys are ignored.
            switch (getGameAction(code)) {
            case UP:
                k = 2;
                break;
            case LEFT:
                k = 4;
                break;
            case FIRE:
                k = 5;
                break;
            case RIGHT:
                k = 6;
                break;
            case DOWN:
                k = 8;
                break;
            }
        }
        if (k >= 0) {
            pendingKeys[k] = true;
        }
    }

    protected final synchronized void pointerPressed(final int x, final int y) {
        // The press point is kept so that dragDeltaX and dragDeltaY measure from it.
        pointerX = pressX = x;
        pointerY = pressY = y;
        pressPending = true;
    }

    protected final synchronized void pointerDragged(final int x, final int y) {
        pointerX = x;
        pointerY = y;
        // Dragging shows at once rather than waiting for the next frame.
        pointerDragging = true;
    }

    protected final synchronized void pointerReleased(final int x, final int y) {
        pointerX = x;
        pointerY = y;
        pointerDragging = false;
        releasePending = true;
    }

    public static boolean isPointerIn(final int x, final int y, final int w, final int h) {
        // The right and bottom edges are exclusive: with x 10 and w 20, pointer x 29 is inside and
        // 30 is not.
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    public static boolean isPointerInArea(final int x, final int y, final int w, final int h) {
        return isPointerIn(x, y, w, h);
    }

    /**
     * Moves the press point to the pointer, so later drag deltas start from zero.
     */
    public static void resetPointer() {
        pointerPressed = false;
        pointerDragging = false;
        pressX = pointerX;
        pressY = pointerY;
    }

    /**
     * Distance from the press to the pointer, positive when the pointer moved left or up.
     */
    public static int dragDeltaX() {
        return pressX - pointerX;
    }

    public static int dragDeltaY() {
        return pressY - pointerY;
    }

    /**
     * Whole seconds.
     */
    public static long currentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    public static void resetGraphics(final Graphics g) {
        // Undoes any translation left by earlier drawing and clips to the full screen.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0);
    }

    /**
     * Without a command, the message gets an OK command with the given id.
     */
    public static void showMessage(final String text, final int id, final Command command) {
        // A Command built here has no listener or action, so running it hands its id on to whoever
        // runs it.
        popupMenu.open(text, command != null ? command : new Command(Texts.okText, id), null);
    }

    public static void closeTextInput() {
        textInputOpen = false;
        // Puts the canvas back on the display after a text box.
        display.setCurrent(instance);
    }

    /**
     * Raw bytes of the resource named name followed by index, or null when there is none.
     */
    public static byte[] readResource(final String name, final int index) {
        // The name and index are joined with no separator: name "img" and index 3 read "/img3".
        final InputStream in = MainCanvas.class.getResourceAsStream("/" + name + index);
        if (in == null) {
            return null;
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            final byte[] buffer = new byte[512];
            int n;
            // read returns -1 at the end of the stream; a read of 0 also stops the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
        } catch (IOException e) {
            // A read failure gives null, the same as a missing resource.
            return null;
        }
        return out.toByteArray();
    }
}
