/*
 * Built once as a singleton: the constructor puts Menu on the left soft key with id 2, and
 * MenuBase.update routes fire or that key to handleAction, which opens the feature list. Plain
 * items with ids 3, 4 and 5 come back through executeCommand, and id 5 opens the shared
 * InputDialog with this screen as its MenuAction, so execute reads the typed tag. paint draws the
 * header, the roster and the chat lines from state that the reader thread in GameService replaces,
 * then the soft key bar.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The screen once connected: the map id, the characters in it and the last chat lines. Its Menu
 * soft key opens the features; the entries that have no action of their own come back here
 * through executeCommand.
 */
public final class GameScreen extends MenuBase implements CloseListener, MenuAction {
    /**
     * Has no action, so choosing it passes id -1 on like any plain item; every character menu
     * reuses this one item.
     */
    public static final MenuItem backItem = new MenuItem(txt.backLabel, -1, 0);
    /**
     * A single text box serves every input; show replaces its title, action and input type each
     * time.
     */
    public static final InputDialog inputDialog = new InputDialog();
    private static GameScreen instance;

    public static GameScreen getInstance() {
        if (instance == null) {
            instance = new GameScreen();
        }
        return instance;
    }

    private GameScreen() {
        this.leftCommand = new Command(Texts.menuText, 2);
        // Runs once, when the singleton is first built.
        taigame0dRecords.handleAction(null, 4);
    }

    /**
     * With both layers cleared, the frame loop updates the current screen again from the next
     * frame.
     */
    public static void closeMenus() {
        MainCanvas.activeMenu = null;
        MainCanvas.activeDialog = null;
    }

    public static void showConfirm(final String title, final MenuAction action) {
        // The OK item runs the given action when chosen.
        MainCanvas.popupMenu.open(title, new MenuItem(Texts.okText, action), null);
    }

    public static void showMenu(final String title, final Vector items) {
        MainCanvas.popupMenu.open(title, null, items);
    }

    public static void showMessage(final String text) {
        MainCanvas.showMessage(text, -1, null);
    }

    public final void confirmMessage() {
        MainCanvas.activeDialog = null;
    }

    /**
     * The Menu soft key: the main menu.
     */
    public final void handleAction(final int id, final int arg) {
        final Vector items = new Vector();
        items.addElement(new MenuItem("D\u1ecbch chuy\u1ec3n khu", new taigame0dZoneTeleport(-1)));
        items.addElement(new MenuItem("Auto chat", new taigame0dAutoChatMenu()));
        items.addElement(new MenuItem("Qua map", new taigame0dnextmap()));
        items.addElement(new MenuItem("Auto Pem", new taigame0dAutoPemMenu()));
        items.addElement(new MenuItem(txt.helpTexts[1][0], new taigame0dTargetPemMenu()));
        // The plain items with ids 3 and 5 reach executeCommand; the others run their own actions.
        items.addElement(new MenuItem("Nh\u00e2n v\u1eadt", 3, 0));
        items.addElement(new MenuItem("\u0110\u00e3 ghi", new taigame0dRecordAction(3)));
        items.addElement(new MenuItem(txt.cmdNames[0], 5, 0));
        ScrollList.getInstance().show(items, 0);
    }

    /**
     * 3 lists the characters in the map, 4 selects character param and shows its menu, 5 asks
     * for the chat relay tag.
     */
    public final void executeCommand(final int id, final int param) {
        final Vector items = new Vector();
        switch (id) {
        case 3:
            // Each row carries id 4 and its roster index as param, so choosing the third name
            // sends (4, 2).
            for (int i = 0; i < CharacterManager.roster.size(); ++i) {
                items.addElement(new MenuItem(((CharacterManager) CharacterManager.roster.elementAt(i)).name, 4, i));
            }
            ScrollList.getInstance().show(items, 0);
            break;
        case 4:
            CharacterManager.selected = (CharacterManager) CharacterManager.roster.elementAt(param);
            // The chosen character's id becomes the global target that the features act on.
            GameState.selectedTarget = CharacterManager.selected.id;
            taigame0dRecords.handleAction(items, 1);
            items.addElement(backItem);
            ScrollList.getInstance().show(items, 0);
            // So that cancelling this menu calls onClose, which clears the selection.
            ScrollList.listener = this;
            break;
        case 5:
            inputDialog.show(txt.cmdNames[0], this, 0);
            // Prefills the previous tag for editing; with no tag the field starts empty.
            inputDialog.textField.setText(taigame0dChatRelay.tag == null ? "" : taigame0dChatRelay.tag);
            break;
        }
    }

    /**
     * The relay tag is entered: a tag turns relaying on, an empty one turns it off.
     */
    public final void execute() {
        final String tag = inputDialog.getText().trim();
        if (tag.length() > 0) {
            // An empty entry keeps the old tag, so only the flag turns off and the tag is offered
            // again next time.
            taigame0dChatRelay.tag = tag;
        }
        taigame0dChatRelay.enabled = tag.length() > 0;
    }

    /**
     * The character menu was cancelled.
     */
    public final void onClose() {
        CharacterManager.selected = null;
    }

    public final void paint(final Graphics g) {
        // Clears the whole screen to white before drawing.
        OptionPicker.fillBox(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight, 16777215, g);
        final GameService service = GameService.getInstance();
        MainCanvas.mainFont.drawString(g, service.playerName + " - Map " + GameState.currentMap, 2, 2, 0);
        final Vector roster = CharacterManager.roster;
        int y = 4 + Dimens.fontHeight;
        for (int i = 0; i < roster.size(); ++i) {
            MainCanvas.textFont.drawString(g, ((CharacterManager) roster.elementAt(i)).name, 6, y, 0);
            y += Dimens.lineHeight;
        }
        final Vector lines = service.chatLines;
        // Stacks the chat lines upward from the soft key bar: with 3 lines and lineHeight 14, the
        // first line starts 42 pixels above the bar.
        y = MainCanvas.screenHeight - MainCanvas.softKeyHeight - lines.size() * Dimens.lineHeight;
        for (int i = 0; i < lines.size(); ++i) {
            MainCanvas.textFont.drawString(g, (String) lines.elementAt(i), 2, y + i * Dimens.lineHeight, 0);
        }
        // The soft key bar is drawn last, so it covers roster rows that reach the bottom.
        super.paint(g);
    }
}
