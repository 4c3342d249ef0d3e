package unnamed;

import java.util.Vector;

final class taigame0dZoneTeleport
    implements MenuAction
{

    /**
     * -1 opens the zone list; any other value is a map id to go to directly.
     */
    public taigame0dZoneTeleport(int zone)
    {
        zoneId = zone;
    }

    public final void execute()
    {
        if(zoneId != -1)
        {
            // Menus are closed and the target cleared before the map change is requested.
            GameScreen.closeMenus();
            GameState.selectedTarget = -1;
            GameService.getInstance().changeMap(zoneId, -1);
        } else
        {
            // Each entry holds its own map id, so choosing one takes the direct branch. The ids
            // are not in order, and 8, 12, 20 and 21 are not listed.
            Vector vector = new Vector();
            vector.addElement(new MenuItem("Khu mua s\u1eafm", new taigame0dZoneTeleport(23)));
            vector.addElement(new MenuItem("Khu sinh th\u00e1i", new taigame0dZoneTeleport(13)));
            vector.addElement(new MenuItem("Khu c\u00f4 gi\u00e1o", new taigame0dZoneTeleport(6)));
            vector.addElement(new MenuItem("Khu l\u1ec5 \u0111\u01b0\u1eddng", new taigame0dZoneTeleport(10)));
            vector.addElement(new MenuItem("Trong l\u1ec5 \u0111\u01b0\u1eddng", new taigame0dZoneTeleport(19)));
            vector.addElement(new MenuItem("Khu m\u1eb7t tr\u1eddi", new taigame0dZoneTeleport(0)));
            vector.addElement(new MenuItem("Khu quay s\u1ed1 c\u0169", new taigame0dZoneTeleport(1)));
            vector.addElement(new MenuItem("Khu \u0111\u1ea5u gi\u00e1 c\u0169", new taigame0dZoneTeleport(2)));
            vector.addElement(new MenuItem("Khu an xin tr\u00e1i", new taigame0dZoneTeleport(3)));
            vector.addElement(new MenuItem("Khu c\u01b0\u1edbi clan", new taigame0dZoneTeleport(4)));
            vector.addElement(new MenuItem("Khu an xin ph\u1ea3i", new taigame0dZoneTeleport(5)));
            vector.addElement(new MenuItem("D\u01b0\u1edbi khu c\u00f4 gi\u00e1o", new taigame0dZoneTeleport(7)));
            vector.addElement(new MenuItem("Khu gi\u1ea3i tr\u00ed", new taigame0dZoneTeleport(9)));
            vector.addElement(new MenuItem("B\u1ebfn xe c\u00f4ng vi\u00ean", new taigame0dZoneTeleport(11)));
            vector.addElement(new MenuItem("Khu c\u00e1 r\u00f4", new taigame0dZoneTeleport(14)));
            vector.addElement(new MenuItem("Khu c\u00e1 l\u00f3c", new taigame0dZoneTeleport(15)));
            vector.addElement(new MenuItem("Khu c\u00e1 m\u1eadp", new taigame0dZoneTeleport(16)));
            vector.addElement(new MenuItem("Khu ngo\u1ea1i \u00f4", new taigame0dZoneTeleport(17)));
            vector.addElement(new MenuItem("Khu nh\u00e0 t\u00f9", new taigame0dZoneTeleport(18)));
            vector.addElement(new MenuItem("Khu tr\u1ed1ng", new taigame0dZoneTeleport(22)));
            ScrollList.getInstance().show(vector, 0);
        }
    }

    private final int zoneId;
}
