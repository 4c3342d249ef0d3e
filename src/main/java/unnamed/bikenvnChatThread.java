package unnamed;

/**
 * Auto chat: sends the message as chat every bikenvnChatSettings.delay seconds until
 * taigame0dAutoChatStop stops it.
 */
final class bikenvnChatThread extends Thread {
    static boolean running;
    private static bikenvnChatThread current;

    bikenvnChatThread() {
        running = true;
        current = this;
    }

    public final void run() {
        while (running && current == this) {
            GameService.getInstance().sendChat(bikenvnChatSettings.message());
            taigame0dHelpers.sleep(bikenvnChatSettings.delay * 1000);
        }
    }
}
