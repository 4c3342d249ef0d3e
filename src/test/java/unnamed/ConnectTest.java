package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 2 and 6: choosing a server, connecting, and the game screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectTest {
    @Test
    public void a_refusedConnectionEndsInAMessageOnTheServerMenu() throws Exception {
        Harness.start();
        Harness.chooseServer(0);
        Harness.key(Canvas.KEY_NUM5);
        Harness.waitFor(() -> MainCanvas.activeDialog == MainCanvas.popupMenu && MainCanvas.popupMenu.command != null);
        assertEquals(-1, MainCanvas.popupMenu.command.id);
        Harness.key(Canvas.KEY_NUM5);
        Harness.waitFor(() -> MainCanvas.activeMenu == ScrollList.getInstance());
        assertTrue(MainCanvas.commandHandler instanceof ServerMenu);
    }

    @Test
    public void b_choosingAServerLogsInAndShowsTheMap() throws Exception {
        Harness.connect();
        assertTrue(Harness.serverLine("LOGIN").contains("LOGIN type=1 server=2"));
        assertEquals(0, GameState.currentMap);
        assertSame(null, MainCanvas.activeDialog);
    }

    @Test
    public void c_chatFromTheServerReachesTheGameScreen() throws Exception {
        Harness.connect();
        Harness.say("boss: xin chao");
        Harness.waitFor(() -> GameService.getInstance().chatLines.contains("boss: xin chao"));
    }
}
