/*
 * Tests the start-up screen, ScrollList keys and taps, popup dialogs, OptionPicker layout and hit
 * tests, Ticker2 wrapping and the helper functions. Each test starts the MIDlet through Harness.
 * items() builds MenuItems whose action appends their own label to ran, so ran records which items
 * ran and in what order. Calls that change screen state are made inside synchronized
 * (MainCanvas.instance), and showList waits two frames before any key or tap is sent.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** Jobs 1, 3, 4 and 5: the start, lists, dialogs, the picker and the helpers. */
public class ScreensTest {
    /**
     * Each item that runs appends its label, so a value such as "caf" lists the runs in order.
     */
    private final StringBuffer ran = new StringBuffer();

    @Before
    public void start() throws Exception {
        Harness.start();
    }

    private Vector items(String... labels) {
        Vector items = new Vector();
        for (String label : labels) {
            items.addElement(new MenuItem(label, () -> ran.append(label)));
        }
        return items;
    }

    private ScrollList showList(String... labels) throws Exception {
        ScrollList list = ScrollList.getInstance();
        synchronized (MainCanvas.instance) {
            // Selection starts at row 0.
            list.show(items(labels), 0);
        }
        // Two frames pass so the shown list is in place before keys, taps or geometry reads.
        Harness.frames(2);
        return list;
    }

    @Test
    public void midletStartsOnTheServerStripAndPaints() throws Exception {
        assertTrue(Harness.firstScreen instanceof ServerMenu);
        GameScreen.closeMenus();
        // Once menus are closed, the ScrollList is expected to become the active menu.
        Harness.waitFor(() -> MainCanvas.activeMenu == ScrollList.getInstance());
        // Expected width is 3 * 30 plus two borders plus 4.
        assertEquals(3 * 30 + 2 * Dimens.border + 4, ScrollList.getInstance().width);
        Image image = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight);
        // Painting into an offscreen image the size of the screen; the test passes if no exception
        // is thrown.
        MainCanvas.instance.paint(image.getGraphics());
    }

    @Test
    public void listKeysWrapAndFireOrSelectRunTheItem() throws Exception {
        showList("a", "b", "c");
        // From row a, KEY_NUM2 wraps to the last row, so the fire runs "c".
        Harness.key(Canvas.KEY_NUM2);
        Harness.key(Canvas.KEY_NUM5);
        assertEquals("c", ran.toString());
        showList("a", "b", "c");
        Harness.key(Canvas.KEY_NUM8);
        Harness.key(Canvas.KEY_NUM6);
        Harness.key(Canvas.KEY_NUM8);
        // After 8, 6, 8 the selection is back on a, and the left soft key runs it just as fire
        // does.
        Harness.key(Harness.LEFT_SOFT);
        assertEquals("ca", ran.toString());
        ScrollList list = showList("a long label that fills the screen width", "b", "c", "d", "e", "f", "g", "h");
        for (int i = 0; i < 5; ++i) {
            Harness.key(Canvas.KEY_NUM8);
        }
        // Five KEY_NUM8 presses from a are expected to reach f (index 5), and a tap at the list's
        // mid-height runs f.
        Harness.tap(list.left + 10, list.top + list.height / 2);
        assertEquals("caf", ran.toString());
    }

    @Test
    public void listCancelClosesAndTellsTheListener() throws Exception {
        showList("a", "b");
        ScrollList.listener = () -> ran.append("closed");
        Harness.key(Harness.RIGHT_SOFT);
        assertEquals("closed", ran.toString());
    }

    @Test
    public void tapRunsTheRowUnderItThenAReleaseOutsideCloses() throws Exception {
        ScrollList list = showList("a", "b", "c");
        // A y of top plus 1.5 item heights falls inside the second row; with itemHeight 20 that is
        // top + 30, and b runs.
        Harness.tap(list.left + 10, list.top + list.itemHeight + list.itemHeight / 2);
        assertEquals("b", ran.toString());
        showList("a", "b");
        ScrollList.listener = () -> ran.append("closed");
        // The point (1, 1) lies outside the list, so the list closes and its listener runs.
        Harness.tap(1, 1);
        assertEquals("bclosed", ran.toString());
    }

    @Test
    public void emptyListChangesNothing() throws Exception {
        ScrollList list = showList("a");
        synchronized (MainCanvas.instance) {
            // Both show and showAt with an empty Vector leave the old one-item list active, with
            // its item still runnable.
            list.show(new Vector(), 0);
            list.showAt(new Vector(), 10, 30, 30);
        }
        assertSame(list, MainCanvas.activeMenu);
        Harness.key(Canvas.KEY_NUM5);
        assertEquals("a", ran.toString());
    }

    @Test
    public void dialogOptionsWrapAndFireRunsTheShownOne() throws Exception {
        synchronized (MainCanvas.instance) {
            GameScreen.showMenu("t", items("a", "b", "c"));
        }
        // From the first option, KEY_NUM4 wraps to the last, "c".
        Harness.key(Canvas.KEY_NUM4);
        assertEquals("c", MainCanvas.popupMenu.command.label);
        Harness.key(Canvas.KEY_NUM6);
        // Two KEY_NUM6 presses go c, a, b, so the fire runs b and the dialog closes.
        Harness.key(Canvas.KEY_NUM6);
        Harness.key(Canvas.KEY_NUM5);
        assertEquals("b", ran.toString());
        assertNull(MainCanvas.activeDialog);
    }

    @Test
    public void dialogRightSoftKeyClosesWithoutRunning() throws Exception {
        synchronized (MainCanvas.instance) {
            GameScreen.showMenu("t", items("a"));
        }
        Harness.key(Harness.RIGHT_SOFT);
        assertNull(MainCanvas.activeDialog);
        assertEquals("", ran.toString());
    }

    @Test
    public void dialogWidthFollowsScreenAndNoticeTitle() throws Exception {
        java.lang.reflect.Field width = PopupMenu.class.getDeclaredField("width");
        width.setAccessible(true);
        synchronized (MainCanvas.instance) {
            MainCanvas.popupMenu.open("t", null, null);
            // A plain title gives screenWidth - 40, for example 200 on a 240-pixel screen; the
            // notice title gives centerX.
            assertEquals(MainCanvas.screenWidth - 40, width.getInt(MainCanvas.popupMenu));
            MainCanvas.popupMenu.open(Texts.noticeText, null, null);
            assertEquals(MainCanvas.centerX, width.getInt(MainCanvas.popupMenu));
            GameScreen.closeMenus();
        }
    }

    private int hit(OptionPicker picker, int cellX) {
        synchronized (MainCanvas.instance) {
            // The pointer is placed 1 pixel into the cell and 4 below the picker's top. The press
            // is cleared afterwards so that later frames see no press.
            MainCanvas.pointerPressed = true;
            MainCanvas.pointerX = cellX + 1;
            MainCanvas.pointerY = picker.y + 4;
            int hit = picker.findHit();
            MainCanvas.pointerPressed = false;
            return hit;
        }
    }

    @Test
    public void pickerWindowsAndHits() throws Exception {
        OptionPicker picker = new OptionPicker();
        picker.setup("a long caption here", 100, 40, 20);
        // The long caption is measured by its first ten characters, "a long cap", plus 10 pixels.
        assertEquals(MainCanvas.mainFont.stringWidth("a long cap") + 10, picker.labelWidth);
        picker.setup("ab", 200, 40, 20);
        int cell = picker.rowHeight;
        // For example, labelWidth 30 and rowHeight 20 give rows = 170 / 20 = 8 and right = x + 13.
        int rows = (200 - picker.labelWidth) / cell;
        int right = picker.x + 3 + picker.labelWidth - cell;
        assertEquals(3, hit(picker, right + 3 * cell));
        // Cell 3 past right hits 3, while the cell rows widths past right hits 0.
        assertEquals(0, hit(picker, right + rows * cell));
        picker.setCaption("ab", 12);
        // With caption value 12, the first value shown is 12 - (rows - 1); the first cell after x
        // + 3 then hits first + 1 - 12, which is -6 when rows is 8.
        int first = 12 - (rows - 1);
        assertEquals(first + 1 - 12, hit(picker, picker.x + 3 + cell));
        picker.setCaption("ab", 2);
        assertEquals(1, hit(picker, right + cell));
        picker.flash(7, 2);
        // After flash(7, 2), values[2] is expected to be 0.
        assertEquals(0, picker.values[2]);
    }

    @Test
    public void tickerWrapsPastLimitLessN() {
        Ticker2 ticker = new Ticker2("t", 100);
        for (int i = 0; i < 70; ++i) {
            ticker.advance(30);
        }
        // Seventy calls bring the counter to 70, which is 100 less 30; the next call wraps it to
        // -20.
        assertEquals(70, ticker.counter);
        ticker.advance(30);
        assertEquals(-20, ticker.counter);
    }

    @Test
    public void helperExamples() {
        assertArrayEquals(new String[] {"a", "b"}, taigame0dHelpers.split("a,b", ","));
        // "a,," splits into two parts, not three, and an empty input gives one empty part.
        assertArrayEquals(new String[] {"a", ""}, taigame0dHelpers.split("a,,", ","));
        assertArrayEquals(new String[] {""}, taigame0dHelpers.split("", ","));
        // Matches are replaced left to right without overlap, so "aaa" becomes "ba".
        assertEquals("ba", taigame0dHelpers.replace("aaa", "aa", "b"));
        assertEquals("AB", taigame0dHelpers.intsToString(new int[] {106, 107}));
    }
}
