package unnamed;

public class MenuItem extends Command implements Runnable {
    private MenuAction menuAction;

    public MenuItem(final String label, final MenuAction menuAction) {
        super(label, 0);
        this.menuAction = menuAction;
        // Its own run calls the MenuAction, so whoever runs the command's action runs that
        // MenuAction.
        this.action = this;
    }

    /**
     * Has no action, so the id and param go to whoever handles it.
     */
    public MenuItem(final String label, final int id, final int param) {
        super(label, id, param);
    }

    public final void run() {
        this.menuAction.execute();
    }
}
