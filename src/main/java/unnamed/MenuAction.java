/*
 * The single action that a MenuItem runs when chosen, or that InputDialog runs on OK.
 */
package unnamed;

public interface MenuAction {
    void execute();
}
