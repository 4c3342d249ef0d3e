/*
 * Stand-in for the game's server, which is not part of this project. It speaks the client's
 * protocol on this machine so that the client can be tried and tested: it keeps clients and the
 * maps they are in, passes chat and private messages on, sends rosters, and prints every message
 * it gets. Run: java stubs/GameServer.java PORT
 *
 * Each message is a command byte and its fields (DataInput/DataOutput).
 * client -> server: 1 LOGIN(byte type, short serverId), 2 CHAT(UTF text), 3 MAP(int map, int pos),
 *                   4 PRIVATE(int characterId, UTF text), 5 KEEPALIVE
 * server -> client: 1 YOU(int id, UTF name), 2 CHAT(UTF sender, UTF text),
 *                   3 MAP(int map, short n, n x (int id, UTF name)): the others in that map
 * A line "sender: text" typed on standard input goes to every client as CHAT.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class GameServer {
    static final List<Client> clients = new ArrayList<>();
    static int nextId = 2000000001;

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        Thread console = new Thread(GameServer::readConsole);
        console.setDaemon(true);
        console.start();
        System.out.println("listening on " + server.getLocalPort());
        while (true) {
            Client client = new Client(server.accept());
            new Thread(client::serve).start();
        }
    }

    static void readConsole() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(": ");
                if (colon > 0) {
                    for (Client client : snapshot()) {
                        client.sendChat(line.substring(0, colon), line.substring(colon + 2));
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("console closed");
        }
    }

    static synchronized List<Client> snapshot() {
        return new ArrayList<>(clients);
    }

    /** Sends every client in the map the others in it. */
    static void sendRosters(int map) {
        List<Client> all = snapshot();
        for (Client client : all) {
            if (client.map == map) {
                client.sendRoster(all);
            }
        }
    }

    static class Client {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;
        int id;
        String name;
        volatile int map;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
        }

        void serve() {
            try {
                while (true) {
                    int command = in.readByte();
                    switch (command) {
                        case 1: {
                            byte type = in.readByte();
                            short serverId = in.readShort();
                            synchronized (GameServer.class) {
                                id = nextId++;
                                name = "user" + (id - 2000000000);
                                clients.add(this);
                            }
                            log("LOGIN type=" + type + " server=" + serverId + " name=" + name);
                            synchronized (this) {
                                out.writeByte(1);
                                out.writeInt(id);
                                out.writeUTF(name);
                                out.flush();
                            }
                            sendRosters(map);
                            break;
                        }
                        case 2: {
                            String text = in.readUTF();
                            log("CHAT " + text);
                            for (Client other : snapshot()) {
                                if (other != this && other.map == map) {
                                    other.sendChat(name, text);
                                }
                            }
                            break;
                        }
                        case 3: {
                            int newMap = in.readInt();
                            int pos = in.readInt();
                            log("MAP " + newMap + " " + pos);
                            int oldMap = map;
                            map = newMap;
                            sendRosters(oldMap);
                            if (newMap != oldMap) {
                                sendRosters(newMap);
                            }
                            break;
                        }
                        case 4: {
                            int target = in.readInt();
                            String text = in.readUTF();
                            log("PRIVATE " + target + " " + text);
                            for (Client other : snapshot()) {
                                if (other.id == target) {
                                    other.sendChat(name, text);
                                }
                            }
                            break;
                        }
                        case 5:
                            log("KEEPALIVE");
                            break;
                        default:
                            log("unknown command " + command);
                            socket.close();
                            return;
                    }
                }
            } catch (IOException e) {
                synchronized (GameServer.class) {
                    clients.remove(this);
                }
                log("gone");
                sendRosters(map);
            }
        }

        void log(String what) {
            synchronized (System.out) {
                System.out.println(id + " " + what);
                System.out.flush();
            }
        }

        synchronized void sendChat(String sender, String text) {
            try {
                out.writeByte(2);
                out.writeUTF(sender);
                out.writeUTF(text);
                out.flush();
            } catch (IOException e) {
                log("cannot send chat");
            }
        }

        synchronized void sendRoster(List<Client> all) {
            try {
                List<Client> others = new ArrayList<>();
                for (Client client : all) {
                    if (client != this && client.map == map) {
                        others.add(client);
                    }
                }
                out.writeByte(3);
                out.writeInt(map);
                out.writeShort(others.size());
                for (Client other : others) {
                    out.writeInt(other.id);
                    out.writeUTF(other.name);
                }
                out.flush();
            } catch (IOException e) {
                log("cannot send roster");
            }
        }
    }
}
