package unnamed;

import java.util.Vector;

final class taigame0dAutoChatMenu
    implements MenuAction
{

    /**
     * The second entry starts the message flow at step 1 of taigame0dAutoChatSetup.
     */
    public final void execute()
    {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(txt.helpTexts[0][10], new taigame0dAutoChatStop()));
        vector.addElement(new MenuItem(txt.helpTexts[0][11], new taigame0dAutoChatSetup((byte)1)));
        ScrollList.getInstance().show(vector, 2);
    }

}
