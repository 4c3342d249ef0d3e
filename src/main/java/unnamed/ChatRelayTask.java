package unnamed;

/**
 * Keeps a relaying client alive: sends KEEPALIVE every 30 seconds while relaying is on.
 */
final class ChatRelayTask implements Runnable {
    public final void run() {
        while (true) {
            taigame0dee.sleep(30000);
            if (taigame0dep.enabled) {
                GameService.getInstance().keepAlive();
            }
        }
    }
}
