package unnamed;

import java.util.Vector;

public final class taigame0dRecords
{

    public static void showMenu(String title, MenuAction onSelect)
    {
        Vector vector = new Vector();
        vector.addElement(new MenuItem("Player01", onSelect));
        vector.addElement(GameScreen.backItem);
        GameScreen.showMenu(title, vector);
    }

    /**
     * Actions: 1 adds entries to items, 2 records the selected character, 3 lists records, 4 loads
     * once, 5 saves, 6 asks before clearing, 7 clears. Action 2, and a changed id in 1, loop again
     * as action 5 so changes are saved at once.
     */
    public static void handleAction(Vector items, int action)
    {
        loop:
        do
        {
            switch(action)
            {
            case 1:
                if(ids[0] != 0 && names[0] != null)
                    items.insertElementAt(new MenuItem("Player01", new taigame0dRecordAction(3)), 0);
                // Only ids above 2000000000 are handled; case 5 saves by the same bound.
                if(CharacterManager.selected != null && CharacterManager.selected.id > 2000000000)
                {
                    for(int i = 0; i < count; i++)
                    {
                        // A known name with a new id is updated and saved; an unchanged one
                        // returns without adding an entry.
                        if(!names[i].equals(CharacterManager.selected.name))
                            continue;
                        if(ids[i] != CharacterManager.selected.id)
                        {
                            ids[i] = CharacterManager.selected.id;
                            action = 5;
                            items = null;
                            continue loop;
                        } else
                        {
                            return;
                        }
                    }

                    // Reached only when the selected name is not recorded yet; all ten slots
                    // full offers no record.
                    if(count < names.length)
                        items.insertElementAt(new MenuItem("Player01", new taigame0dRecordAction(2)), 0);
                }
                return;

            case 2:
                // CharacterManager.selected must be set here.
                names[count] = CharacterManager.selected.name;
                ids[count] = CharacterManager.selected.id;
                count++;
                action = 5;
                items = null;
                continue;

            case 3:
                Vector vector = new Vector();
                for(int j = 0; j < count; j++)
                    vector.addElement(new MenuItem(names[j], new taigame0dRecordTarget(ids[j])));

                vector.addElement(new MenuItem("Player01", new taigame0dRecordAction(6)));
                ScrollList.getInstance().show(vector, 2);
                return;

            case 4:
                if(loaded)
                    return;
                String s;
                // stored as alternating name and value lines
                if((s = Utils.loadString(cacheKey)) != null && s.length() > 0)
                {
                    // Saved text ends with a newline, so split gives two parts per record.
                    // Example: "a\n2000000001\n" gives count 1. A value that is not a number
                    // throws NumberFormatException.
                    String parts[] = taigame0dHelpers.split(s, "\n");
                    for(int k = 0; k < parts.length; k++)
                        if(k % 2 == 0)
                            names[k / 2] = parts[k];
                        else
                            ids[k / 2] = Integer.parseInt(parts[k]);

                    count = parts.length / 2;
                }
                // Later calls return at once, even when nothing was stored.
                loaded = !loaded;
                return;

            case 5:
                // Walks all 10 slots rather than count; empty slots hold 0 and are skipped.
                s = "";
                for(int l = 0; l < ids.length; l++)
                    if(ids[l] > 2000000000)
                        s = s + names[l] + "\n" + ids[l] + "\n";

                Utils.saveString(cacheKey, s);
                return;

            case 6:
                showMenu("Player01", new taigame0dRecordAction(7));
                return;

            case 7:
                // Storage is emptied first, then every slot is reset.
                Utils.saveString(cacheKey, "");
                for(int i1 = 0; i1 < ids.length; i1++)
                {
                    names[i1] = null;
                    ids[i1] = 0;
                }

                count = 0;
                return;

            default:
                return;
            }
        } while(true);
    }

    private static String names[] = new String[10];
    private static int ids[] = new int[10];
    private static int count = 0;
    private static boolean loaded;
    private static String cacheKey = "cc";

}
