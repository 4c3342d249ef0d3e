package unnamed;

public final class taigame0dnextmap
    implements MenuAction, Runnable
{

    taigame0dnextmap()
    {
        cursor = 0;
    }

    public final void execute()
    {
        // Each call flips paused and starts a thread; a thread started while paused exits at once,
        // and an older one exits when it wakes.
        paused = !paused;
        (worker = new Thread(this)).start();
    }

    // every 1.5 s draws a number and changes map when it is one of the listed ids
    public final void run()
    {
        do
        {
            if(paused || worker != Thread.currentThread())
                break;
            // A new number is drawn for each id; the first match changes map and sets i to 9 to
            // end the loop.
            for(int i = 0; i < 9; i++)
                if(Utils.random(16) == mapIds[i])
                {
                    GameService.getInstance().changeMap(mapIds[i], Utils.random(19));
                    i = 9;
                }

            try
            {
                Thread.sleep(1500L);
            }
            catch(InterruptedException e) { }
        } while(true);
    }

    private int cursor;
    public static boolean paused = true;
    private static Thread worker;
    private static int mapIds[] = {
        5, 7, 8, 15, 14, 3, 1, 2, 13
    };

}
