package unnamed;

import java.util.Vector;

final class taigame0dAutoPemMenu
    implements MenuAction
{

    public final void execute()
    {
        Vector vector = new Vector();
        // buttonTexts[5] is shown while taigame0dAutoPem is stopped and buttonTexts[6] while it runs;
        // each passes the opposite state.
        if(!taigame0dAutoPem.running)
            vector.addElement(new MenuItem(txt.buttonTexts[5], new taigame0dAutoPem(true)));
        else
            vector.addElement(new MenuItem(txt.buttonTexts[6], new taigame0dAutoPem(false)));
        vector.addElement(GameScreen.backItem);
        GameScreen.showMenu("Auto Pem", vector);
    }
}
