package unnamed;

/**
 * A recorded character's entry: makes that character the target.
 */
final class taigame0dMP implements MenuAction {
    private final int id;

    taigame0dMP(final int id) {
        this.id = id;
    }

    public final void execute() {
        GameState.selectedTarget = this.id;
    }
}
