package unnamed;

/**
 * Auto chat: sends the message as chat every bikenvnNF.delay seconds until taigame0dMX stops it.
 */
final class bikenvnnf extends Thread {
    static boolean running;
    private static bikenvnnf current;

    bikenvnnf() {
        running = true;
        current = this;
    }

    public final void run() {
        while (running && current == this) {
            GameService.getInstance().sendChat(bikenvnNF.message());
            taigame0dee.sleep(bikenvnNF.delay * 1000);
        }
    }
}
