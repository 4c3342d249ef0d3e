package unnamed;

final class taigame0dMX implements MenuAction {
    public final void execute() {
        bikenvnnf.running = false;
    }
}
