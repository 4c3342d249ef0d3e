package unnamed;

final class taigame0dRecordAction
    implements MenuAction
{

    /**
     * handleAction gets no item list, so this suits only action codes that do not use the list.
     */
    public taigame0dRecordAction(int action)
    {
        this.action = action;
    }

    public final void execute()
    {
        taigame0dRecords.handleAction(null, action);
    }

    private int action;
}
