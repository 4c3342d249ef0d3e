/*
 * Connects on a new thread so the frame loop keeps running: connect stores the server type and id,
 * opens the expanded connecting popup and starts run. run then either makes GameScreen the current
 * screen and clears the active dialog, or shows the failure message.
 */
package unnamed;

import java.io.IOException;

/**
 * Connects to the address in the MIDlet property Server-Address, with the "connecting" popup
 * open meanwhile, then shows the game screen.
 */
public final class ServerConnector implements Runnable {
    private static ServerConnector instance;
    private byte type;
    private short serverId;

    public static ServerConnector getInstance() {
        if (instance == null) {
            instance = new ServerConnector();
        }
        return instance;
    }

    public final void connect(final byte type, final short serverId) {
        this.type = type;
        this.serverId = serverId;
        MainCanvas.popupMenu.open(Texts.connectingText, null, null);
        MainCanvas.popupMenu.setExpanded(true);
        new Thread(this).start();
    }

    public final void run() {
        try {
            GameService.getInstance().connect(MainCanvas.midlet.getAppProperty("Server-Address"), this.type, this.serverId);
            // Setting commandHandler makes the frame loop update and paint GameScreen from the
            // next frame.
            MainCanvas.commandHandler = GameScreen.getInstance();
            MainCanvas.activeDialog = null;
        } catch (IOException e) {
            MainCanvas.showMessage(Texts.connectFailedText, -1, null);
        }
    }
}
