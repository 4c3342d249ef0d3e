/*
 * Creates the canvas on the first start only and puts it on the display; pausing and destroying do
 * nothing.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;

public final class GameMidlet extends MIDlet {
    public static String resourceKey;

    protected void startApp() {
        // The canvas constructor stores itself in instance, so a restarted MIDlet reuses the same
        // canvas.
        if (MainCanvas.instance == null) {
            new MainCanvas(this);
        }
        Display.getDisplay(this).setCurrent(MainCanvas.instance);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(final boolean unconditional) {
    }
}
