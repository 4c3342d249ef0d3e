/*
 * Owns one stream connection and the state its reader thread fills in. connect must finish first:
 * it opens the streams, sends the login message and only then starts the reader, and until it has
 * run, out is unset for the send methods. The senders are synchronized on the instance so their
 * bytes never interleave, while the reader runs unlocked and updates playerName, chatLines, the
 * roster and the map as messages arrive.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The connection to the game server. Each message is a command byte and its fields; the reader
 * thread handles what the server sends. A message that cannot be sent is dropped, and the reader
 * reports the lost connection.
 */
public final class GameService implements Runnable {
    private static GameService instance;
    private DataInputStream in;
    private DataOutputStream out;
    public String playerName = "";
    /**
     * The last five chat lines received, oldest first.
     */
    public final Vector chatLines = new Vector();

    public static GameService getInstance() {
        if (instance == null) {
            instance = new GameService();
        }
        return instance;
    }

    public final void connect(final String address, final byte type, final short serverId) throws IOException {
        final StreamConnection connection = (StreamConnection) Connector.open(address);
        this.in = connection.openDataInputStream();
        this.out = connection.openDataOutputStream();
        synchronized (this) {
            // Login message: command 1, the server type byte and the server id as two bytes.
            this.out.writeByte(1);
            this.out.writeByte(type);
            this.out.writeShort(serverId);
            this.out.flush();
        }
        // The reader starts only after the login is flushed, and nothing stops it until a read
        // fails.
        new Thread(this).start();
    }

    public final synchronized void sendChat(final String text) {
        try {
            this.out.writeByte(2);
            this.out.writeUTF(text);
            this.out.flush();
        } catch (IOException e) {
        }
    }

    public final synchronized void changeMap(final int map, final int pos) {
        try {
            this.out.writeByte(3);
            this.out.writeInt(map);
            this.out.writeInt(pos);
            this.out.flush();
        } catch (IOException e) {
        }
    }

    public final synchronized void sendPrivate(final int characterId, final String text) {
        try {
            this.out.writeByte(4);
            this.out.writeInt(characterId);
            this.out.writeUTF(text);
            this.out.flush();
        } catch (IOException e) {
        }
    }

    public final synchronized void keepAlive() {
        try {
            this.out.writeByte(5);
            this.out.flush();
        } catch (IOException e) {
        }
    }

    public final void run() {
        try {
            while (true) {
                // Unknown command bytes are passed over without reading any fields.
                switch (this.in.readByte()) {
                case 1:
                    // The leading int is read and dropped so that the name after it lines up.
                    this.in.readInt();
                    this.playerName = this.in.readUTF();
                    break;
                case 2:
                    final String sender = this.in.readUTF();
                    final String text = this.in.readUTF();
                    this.chatLines.addElement(sender + ": " + text);
                    // Keeps five lines: adding a sixth drops the oldest at index 0.
                    if (this.chatLines.size() > 5) {
                        this.chatLines.removeElementAt(0);
                    }
                    taigame0dChatRelay.handleMessage(sender, text);
                    break;
                case 3:
                    final int map = this.in.readInt();
                    final Vector roster = new Vector();
                    // A short count is followed by that many id and name pairs; a count of zero or
                    // less gives an empty roster.
                    for (int i = this.in.readShort(); i > 0; --i) {
                        roster.addElement(new CharacterManager(this.in.readInt(), this.in.readUTF()));
                    }
                    // The roster is built on the side and swapped in whole, so a reader sees
                    // either the old list or the new one.
                    CharacterManager.roster = roster;
                    GameState.currentMap = map;
                    break;
                }
            }
        } catch (IOException e) {
            // Any read failure, including the end of the stream, ends the loop and shows the
            // disconnect message.
            GameScreen.showMessage(Texts.disconnectedText);
        }
    }
}
