/*
 * Callback that a Command's listener gets with that command's id when the command runs.
 */
package unnamed;

public interface ActionListener {
    void onCommand(int id);
}
