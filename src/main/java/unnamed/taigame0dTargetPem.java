package unnamed;

/**
 * While running, sends the auto chat message privately to the selected target every
 * bikenvnChatSettings.delay seconds, and nothing while there is no target.
 */
final class taigame0dTargetPem implements MenuAction, Runnable {
    public static boolean running;
    private static Thread worker;
    private final boolean start;

    taigame0dTargetPem(final boolean start) {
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
            if (GameState.selectedTarget != -1) {
                GameService.getInstance().sendPrivate(GameState.selectedTarget, bikenvnChatSettings.message());
            }
            taigame0dHelpers.sleep(bikenvnChatSettings.delay * 1000);
        }
    }
}
