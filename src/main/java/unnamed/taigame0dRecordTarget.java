package unnamed;

/**
 * A recorded character's entry: makes that character the target.
 */
final class taigame0dRecordTarget implements MenuAction {
    private final int id;

    taigame0dRecordTarget(final int id) {
        this.id = id;
    }

    public final void execute() {
        GameState.selectedTarget = this.id;
    }
}
