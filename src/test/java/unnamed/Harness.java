package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/** Starts the MIDlet headless once per run, and the stand-in server when a test needs it. */
final class Harness {
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static MenuBase firstScreen;
    static int port;
    static final List<String> serverLines = Collections.synchronizedList(new ArrayList<>());
    private static Process server;
    private static Writer serverInput;
    private static int peerId;
    private static DataOutputStream peerOut;

    static synchronized void start() throws Exception {
        if (MainCanvas.instance != null) {
            return;
        }
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        File jad = File.createTempFile("game", ".jad");
        jad.deleteOnExit();
        String text = new String(Files.readAllBytes(new File("game.jad").toPath()), StandardCharsets.UTF_8);
        Files.write(jad.toPath(), text.replaceAll("localhost:\\d+", "localhost:" + port).getBytes(StandardCharsets.UTF_8));
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", jad.getPath(), "main.GameMidlet"});
        waitFor(() -> MainCanvas.instance != null && MainCanvas.activeMenu != null);
        firstScreen = MainCanvas.commandHandler;
    }

    static synchronized void startServer() throws Exception {
        if (server != null) {
            return;
        }
        String java = System.getProperty("java.home") + "/bin/java";
        server = new ProcessBuilder(java, "stubs/GameServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        serverInput = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8);
        BufferedReader reader = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        Thread collector = new Thread(() -> {
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    serverLines.add(line);
                }
            } catch (Exception e) {
                serverLines.add(e.toString());
            }
        });
        collector.setDaemon(true);
        collector.start();
        serverLine("listening on");
    }

    /** Chooses the second server on the strip and confirms, once. */
    static synchronized void connect() throws Exception {
        start();
        startServer();
        if (MainCanvas.commandHandler instanceof GameScreen) {
            return;
        }
        chooseServer(1);
        key(Canvas.KEY_NUM5);
        waitFor(() -> MainCanvas.commandHandler instanceof GameScreen && GameState.currentMap == 0);
    }

    static void chooseServer(int index) throws Exception {
        GameScreen.closeMenus();
        waitFor(() -> MainCanvas.activeMenu == ScrollList.getInstance());
        frames(3);
        ScrollList strip = ScrollList.getInstance();
        tap(strip.left + index * strip.itemHeight + strip.itemHeight / 2, strip.top + strip.height / 2);
        waitFor(() -> MainCanvas.activeDialog == MainCanvas.popupMenu);
    }

    /** A second client of the stand-in, moved into the client's current map; returns its id. */
    static synchronized int peer() throws Exception {
        if (peerOut == null) {
            Socket socket = new Socket("localhost", port);
            peerOut = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            peerOut.writeByte(1);
            peerOut.writeByte(1);
            peerOut.writeShort(1);
            in.readByte();
            peerId = in.readInt();
        }
        peerOut.writeByte(3);
        peerOut.writeInt(GameState.currentMap);
        peerOut.writeInt(-1);
        peerOut.flush();
        waitFor(() -> CharacterManager.roster.size() == 1
                && ((CharacterManager) CharacterManager.roster.elementAt(0)).id == peerId);
        return peerId;
    }

    /** Opens the game screen's main menu and runs its entry at index. */
    static void menu(int index) throws Exception {
        GameScreen.closeMenus();
        frames(1);
        key(LEFT_SOFT);
        for (int i = 0; i < index; ++i) {
            key(Canvas.KEY_NUM8);
        }
        key(Canvas.KEY_NUM5);
    }

    /** Types text into the open input dialog and presses its OK. */
    static void enter(String text) throws Exception {
        waitFor(() -> MainCanvas.textInputOpen);
        GameScreen.inputDialog.textField.setText(text);
        GameScreen.inputDialog.commandAction(GameScreen.inputDialog.okCommand, GameScreen.inputDialog.textField);
    }

    static int count(String part) {
        int n = 0;
        for (String line : lines()) {
            if (line.contains(part)) {
                ++n;
            }
        }
        return n;
    }

    /** Checks that no new line with part comes once what was under way has ended. */
    static void quiet(String part) throws Exception {
        Thread.sleep(1500);
        int before = count(part);
        Thread.sleep(1500);
        assertEquals(before, count(part));
    }

    static void say(String line) throws Exception {
        serverInput.write(line + "\n");
        serverInput.flush();
    }

    /** Waits for a line of the stand-in's output that contains part. */
    static String serverLine(String part) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            for (String line : lines()) {
                if (line.contains(part)) {
                    return line;
                }
            }
            Thread.sleep(20);
        }
        fail("the stand-in printed no line with " + part + ": " + lines());
        return null;
    }

    static List<String> lines() {
        synchronized (serverLines) {
            return new ArrayList<>(serverLines);
        }
    }

    static void key(int code) throws Exception {
        MainCanvas.instance.keyPressed(code);
        frames(2);
    }

    static void tap(int x, int y) throws Exception {
        synchronized (MainCanvas.instance) {
            MainCanvas.instance.pointerPressed(x, y);
            MainCanvas.instance.pointerReleased(x, y);
        }
        frames(2);
    }

    static void frames(int n) throws Exception {
        long end = tick() + n;
        waitFor(() -> tick() >= end);
    }

    /** Counts the live threads inside run of the named class. */
    static int threads(String name) {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("unnamed." + name) && frame.getMethodName().equals("run")) {
                    ++n;
                    break;
                }
            }
        }
        return n;
    }

    private static long tick() {
        synchronized (MainCanvas.instance) {
            return MainCanvas.frameTick;
        }
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
