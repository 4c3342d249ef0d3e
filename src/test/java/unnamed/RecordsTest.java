/*
 * Tests character records and the chat relay. Records are kept under the key "cc" as a name line
 * followed by an id line. Each test starts from a connected harness, with the first roster entry's
 * name and the peer id in hand. freshLoad wipes the records' static memory by reflection and loads
 * again, so any check made after it sees only what was saved. Menus and keys are driven through
 * Harness, and the tests check the stored text, the selected target and the lines the server got.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/** Jobs 12 and 13: character records and the chat relay. */
public class RecordsTest {
    /**
     * Id from Harness.peer(); every selection, target and saved-record check in this class
     * compares against it.
     */
    private int peer;
    /**
     * Name of roster element 0, stored beside peer, so one record reads name + "\n" + peer + "\n".
     */
    private String name;

    @Before
    public void connect() throws Exception {
        Harness.connect();
        peer = Harness.peer();
        name = ((CharacterManager) CharacterManager.roster.elementAt(0)).name;
        taigame0dRecords.handleAction(null, 7);
    }

    /** Forgets the records in memory, as a new start would, and loads them (action 4). */
    private void freshLoad() throws Exception {
        // The four fields are static, since they are read and written with a null instance;
        // setAccessible lets the test change them whatever their access.
        Field loaded = taigame0dRecords.class.getDeclaredField("loaded");
        Field count = taigame0dRecords.class.getDeclaredField("count");
        Field names = taigame0dRecords.class.getDeclaredField("names");
        Field ids = taigame0dRecords.class.getDeclaredField("ids");
        for (Field field : new Field[] {loaded, count, names, ids}) {
            field.setAccessible(true);
        }
        // Clearing loaded makes action 4 read the store again instead of keeping what is in
        // memory.
        loaded.setBoolean(null, false);
        count.setInt(null, 0);
        // Arrays.fill empties the existing arrays in place, so any reference the records code
        // holds to them sees the wipe.
        Arrays.fill((Object[]) names.get(null), null);
        Arrays.fill((int[]) ids.get(null), 0);
        taigame0dRecords.handleAction(null, 4);
    }

    /**
     * Shared precondition: menu 5 plus fire must leave the peer as both the selected character and
     * the target.
     */
    private void pickPeer() throws Exception {
        Harness.menu(5);
        Harness.key(Canvas.KEY_NUM5);
        assertEquals(peer, CharacterManager.selected.id);
        assertEquals(peer, GameState.selectedTarget);
    }

    @Test
    public void recordedCharacterIsSavedLoadedAndTargeted() throws Exception {
        pickPeer();
        // After pickPeer, a second fire saves the record, and the store then holds exactly the one
        // record.
        Harness.key(Canvas.KEY_NUM5);
        assertEquals(name + "\n" + peer + "\n", Utils.loadString("cc"));
        freshLoad();
        // The target is reset to -1 so that the final check proves menu 6 set it from the reloaded
        // record.
        GameState.selectedTarget = -1;
        Harness.menu(6);
        Harness.key(Canvas.KEY_NUM5);
        assertEquals(peer, GameState.selectedTarget);
    }

    @Test
    public void knownNameWithANewIdIsSavedAndCancelClearsTheSelection() throws Exception {
        // Stored record has the same name but a different id.
        Utils.saveString("cc", name + "\n2000000999\n");
        freshLoad();
        pickPeer();
        // After picking, with no extra fire, the store holds a single record with the peer's id in
        // place of the old one.
        assertEquals(name + "\n" + peer + "\n", Utils.loadString("cc"));
        Harness.key(Harness.RIGHT_SOFT);
        assertNull(CharacterManager.selected);
    }

    @Test
    public void aFullStoreOffersNoEleventhRecord() throws Exception {
        String ten = "";
        for (int i = 0; i < 10; ++i) {
            // Ten records, for example i = 3 adds "n3\n2000000103\n".
            ten += "n" + i + "\n" + (2000000100 + i) + "\n";
        }
        Utils.saveString("cc", ten);
        freshLoad();
        pickPeer();
        // The fire that would save a record leaves the full store of ten unchanged.
        Harness.key(Canvas.KEY_NUM5);
        assertEquals(ten, Utils.loadString("cc"));
    }

    @Test
    public void clearingEmptiesTheStore() throws Exception {
        Utils.saveString("cc", "x\n2000000777\n");
        freshLoad();
        Harness.menu(6);
        Harness.key(Canvas.KEY_NUM8);
        Harness.key(Canvas.KEY_NUM5);
        // The first fire opens a confirm dialog; the second accepts it.
        assertNotNull(MainCanvas.activeDialog);
        Harness.key(Canvas.KEY_NUM5);
        String stored = Utils.loadString("cc");
        // An absent store (null) and an empty one both count as cleared.
        assertTrue(stored == null || stored.length() == 0);
        freshLoad();
        Harness.menu(6);
        // With nothing stored, firing in menu 6 shows a dialog instead of setting a target.
        Harness.key(Canvas.KEY_NUM5);
        assertNotNull(MainCanvas.activeDialog);
    }

    @Test
    public void chatFromTaggedSendersIsRelayedUntilTheTagIsEmptied() throws Exception {
        Harness.menu(7);
        Harness.enter("#");
        String long50 = "01234567890123456789012345678901234567890123456789";
        Harness.say("#lead#: " + long50);
        // Only the first 40 of the 50 characters are expected in the relayed CHAT line.
        Harness.serverLine("CHAT " + long50.substring(0, 40));
        Harness.say("lead: khong gan the");
        Harness.say("#lead#: het:");
        Harness.say("#lead#: x: chuyen tiep");
        // Only the part after "x: " is expected in the relayed line.
        Harness.serverLine("CHAT chuyen tiep");
        assertEquals(0, Harness.count("CHAT khong gan the") + Harness.count("CHAT " + long50));
        Harness.menu(7);
        Harness.enter("");
        Harness.say("#lead#: da tat");
        // The wait gives any relay time to reach the server, so that a zero count means nothing
        // was sent.
        Thread.sleep(1000);
        assertEquals(0, Harness.count("CHAT da tat"));
    }
}
