package unnamed;

/**
 * Settings of auto chat, shared by the features that send its message.
 */
public final class bikenvnChatSettings {
    public static final String messageKey = "chat";
    /**
     * Seconds between two sends.
     */
    public static int delay = 5;

    public static void setDelay(final int seconds) {
        delay = seconds;
    }

    /**
     * The stored message, or the built-in one when none is stored.
     */
    static String message() {
        final String message = Utils.loadString(messageKey);
        return message == null || message.length() == 0 ? txt.helpTexts[0][5] : message;
    }
}
