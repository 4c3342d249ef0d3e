package unnamed;

final class taigame0dmp
    implements MenuAction
{

    /**
     * handleAction gets no item list, so this suits only action codes that do not use the list.
     */
    public taigame0dmp(int action)
    {
        objId = action;
    }

    public final void execute()
    {
        taigame0dtnpc.handleAction(null, objId);
    }

    private int objId;
}
