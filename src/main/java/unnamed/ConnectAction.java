/*
 * Used as the confirm action that ServerLinkAction passes to GameScreen.showConfirm; it connects
 * using that link's type and server id.
 */
package unnamed;

final class ConnectAction
    implements MenuAction
{

    ConnectAction(ServerLinkAction link)
    {
        source = link;
    }

    public final void execute()
    {
        ServerConnector.getInstance().connect(source.type, source.serverId);
    }

    private ServerLinkAction source;
}
