package unnamed;

import java.util.Vector;

/**
 * Auto Pem: while running, sends the auto chat message privately to each character in the map
 * every bikenvnChatSettings.delay seconds.
 */
final class taigame0dAutoPem implements MenuAction, Runnable {
    public static boolean running;
    private static Thread worker;
    private final boolean start;

    taigame0dAutoPem(final boolean start) {
        this.start = start;
    }

    public final void execute() {
        running = this.start;
        if (running) {
            (worker = new Thread(this)).start();
        }
    }

    public final void run() {
        while (running && worker == Thread.currentThread()) {
            final Vector roster = CharacterManager.roster;
            final String message = bikenvnChatSettings.message();
            for (int i = 0; i < roster.size(); ++i) {
                GameService.getInstance().sendPrivate(((CharacterManager) roster.elementAt(i)).id, message);
            }
            taigame0dHelpers.sleep(bikenvnChatSettings.delay * 1000);
        }
    }
}
