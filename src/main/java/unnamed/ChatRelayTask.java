package unnamed;

/**
 * Keeps a relaying client alive: sends KEEPALIVE every 30 seconds while relaying is on.
 */
final class ChatRelayTask implements Runnable {
    public final void run() {
        while (true) {
            // The sleep comes first, so the first KEEPALIVE goes out 30 seconds after start.
            taigame0dHelpers.sleep(30000);
            if (taigame0dChatRelay.enabled) {
                GameService.getInstance().keepAlive();
            }
        }
    }
}
