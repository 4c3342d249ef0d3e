package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/** Jobs 7 to 11: the main menu's features, against the stand-in server. */
public class FeaturesTest {
    @Before
    public void connect() throws Exception {
        Harness.connect();
    }

    @Test
    public void teleportSendsTheZoneAndClearsTheTarget() throws Exception {
        GameState.selectedTarget = 5;
        Harness.menu(0);
        Harness.key(Canvas.KEY_NUM5);
        Harness.serverLine("MAP 23 -1");
        assertEquals(-1, GameState.selectedTarget);
        assertNull(MainCanvas.activeMenu);
        Harness.waitFor(() -> GameState.currentMap == 23);
    }

    private void autoChat(String message, String delay) throws Exception {
        Harness.menu(1);
        Harness.key(Canvas.KEY_NUM8);
        Harness.key(Canvas.KEY_NUM5);
        Harness.enter(message);
        Harness.enter(delay);
    }

    private void stopAutoChat() throws Exception {
        Harness.menu(1);
        Harness.key(Canvas.KEY_NUM5);
    }

    @Test
    public void autoChatStoresTheMessageSendsItEveryDelayAndStops() throws Exception {
        autoChat("tin tu dong", "");
        assertEquals(5, bikenvnChatSettings.delay);
        assertEquals("tin tu dong", Utils.loadString(bikenvnChatSettings.messageKey));
        Harness.serverLine("CHAT tin tu dong");
        stopAutoChat();
        autoChat("tin tu dong", "1");
        Harness.waitFor(() -> Harness.count("CHAT tin tu dong") >= 3);
        Harness.waitFor(() -> Harness.threads("bikenvnChatThread") == 1);
        stopAutoChat();
        Harness.quiet("CHAT tin tu dong");
    }

    @Test
    public void emptyMessageEndsTheFlowWithoutSaving() throws Exception {
        Utils.saveString(bikenvnChatSettings.messageKey, "giu lai");
        Harness.menu(1);
        Harness.key(Canvas.KEY_NUM8);
        Harness.key(Canvas.KEY_NUM5);
        Harness.waitFor(() -> MainCanvas.textInputOpen);
        assertEquals("giu lai", GameScreen.inputDialog.getText());
        Harness.enter("  ");
        assertFalse(MainCanvas.textInputOpen);
        assertEquals("giu lai", Utils.loadString(bikenvnChatSettings.messageKey));
    }

    @Test
    public void nextMapTogglesOnAndOff() throws Exception {
        Harness.menu(2);
        Harness.menu(2);
        Harness.menu(2);
        assertFalse(taigame0dnextmap.paused);
        Harness.waitFor(() -> Harness.lines().stream().anyMatch(line -> line.matches("\\d+ MAP \\d+ \\d+")));
        Harness.waitFor(() -> Harness.threads("taigame0dnextmap") == 1);
        Harness.menu(2);
        assertTrue(taigame0dnextmap.paused);
        Harness.quiet(" MAP ");
    }

    private void toggle(int entry, String label) throws Exception {
        Harness.menu(entry);
        assertEquals(label, MainCanvas.popupMenu.command.label);
        Harness.key(Canvas.KEY_NUM5);
    }

    @Test
    public void autoPemSendsPrivatelyToEachCharacterInTheMap() throws Exception {
        int peer = Harness.peer();
        bikenvnChatSettings.setDelay(3);
        toggle(3, txt.buttonTexts[5]);
        assertTrue(taigame0dAutoPem.running);
        Harness.serverLine("PRIVATE " + peer);
        toggle(3, txt.buttonTexts[6]);
        toggle(3, txt.buttonTexts[5]);
        Harness.waitFor(() -> Harness.threads("taigame0dAutoPem") == 1);
        toggle(3, txt.buttonTexts[6]);
        assertFalse(taigame0dAutoPem.running);
        Harness.quiet("PRIVATE");
    }

    @Test
    public void secondSwitchSendsPrivatelyToTheTargetOnly() throws Exception {
        bikenvnChatSettings.setDelay(3);
        GameState.selectedTarget = -1;
        toggle(4, txt.buttonTexts[5]);
        Harness.quiet("PRIVATE");
        GameState.selectedTarget = 2000000777;
        Harness.serverLine("PRIVATE 2000000777");
        toggle(4, txt.buttonTexts[6]);
        toggle(4, txt.buttonTexts[5]);
        Harness.waitFor(() -> Harness.threads("taigame0dTargetPem") == 1);
        toggle(4, txt.buttonTexts[6]);
        assertFalse(taigame0dTargetPem.running);
        Harness.quiet("PRIVATE");
    }
}
