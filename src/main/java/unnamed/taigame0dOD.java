package unnamed;

/**
 * While running, sends the auto chat message privately to the selected target every
 * bikenvnNF.delay seconds, and nothing while there is no target.
 */
final class taigame0dOD implements MenuAction, Runnable {
    public static boolean running;
    private static Thread worker;
    private final boolean start;

    taigame0dOD(final boolean start) {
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
                GameService.getInstance().sendPrivate(GameState.selectedTarget, bikenvnNF.message());
            }
            taigame0dee.sleep(bikenvnNF.delay * 1000);
        }
    }
}
