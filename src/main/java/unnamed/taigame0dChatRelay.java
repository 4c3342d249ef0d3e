package unnamed;

public class taigame0dChatRelay
{
    public static boolean enabled;
    public static String tag;
    public static boolean threadStarted;

    static
    {
        tag = null;
        enabled = false;
        threadStarted = false;
    }

    // repeats chat lines from senders whose name starts and ends with the tag
    public static void handleMessage(String sender, String msg)
    {
        // The relay thread starts once, on the first message, even while relaying is off.
        if(!threadStarted)
        {
            threadStarted = true;
            (new Thread(new ChatRelayTask())).start();
        }
        // tag must be set before enabled is turned on, since startsWith on a null tag throws.
        if(enabled)
            if(sender.startsWith(tag) && sender.endsWith(tag))
                if(msg.indexOf(":") == -1)
                    GameService.getInstance().sendChat(msg.length() <= 40 ? msg : msg.substring(0, 40));
                else
                    GameService.getInstance().sendChat(msg.substring(Math.min(msg.indexOf(":") + 2, msg.length()), msg.length()));
    }
}
