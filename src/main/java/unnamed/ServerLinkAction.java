/*
 * Executing shows a confirm prompt with the link title and a ConnectAction that reads this link's
 * type and server id.
 */
package unnamed;

final class ServerLinkAction
    implements MenuAction
{

    public ServerLinkAction(ServerMenu owner, byte linkType, short id, String label)
    {
        type = linkType;
        serverId = id;
        title = label;
    }

    public final void execute()
    {
        GameScreen.showConfirm(title, new ConnectAction(this));
    }

    byte type;
    short serverId;
    private String title;
}
