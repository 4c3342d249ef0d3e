package unnamed;

public final class Layout {
    /**
     * Medium font height plus 6, set when MainCanvas starts.
     */
    public static int itemHeight;
}
