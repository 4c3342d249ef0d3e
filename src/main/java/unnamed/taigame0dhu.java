package unnamed;

import java.util.Vector;

final class taigame0dhu
    implements MenuAction
{

    /**
     * The second entry starts the message flow at step 1 of taigame0dmx.
     */
    public final void execute()
    {
        java.util.Vector vector = new Vector();
        vector.addElement(new MenuItem(txt.helpTexts[0][10], new taigame0dMX()));
        vector.addElement(new MenuItem(txt.helpTexts[0][11], new taigame0dmx((byte)1)));
        ScrollList.getInstance().show(vector, 2);
    }

}
