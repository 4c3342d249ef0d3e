package unnamed;

import java.util.Vector;

final class taigame0dTargetPemMenu
    implements MenuAction
{

    public final void execute()
    {
        Vector vector = new Vector();
        // buttonTexts[5] is shown while taigame0dTargetPem is stopped and buttonTexts[6] while it runs;
        // each passes the opposite state.
        if(!taigame0dTargetPem.running)
            vector.addElement(new MenuItem(txt.buttonTexts[5], new taigame0dTargetPem(true)));
        else
            vector.addElement(new MenuItem(txt.buttonTexts[6], new taigame0dTargetPem(false)));
        vector.addElement(GameScreen.backItem);
        GameScreen.showMenu(txt.helpTexts[1][0], vector);
    }
}
