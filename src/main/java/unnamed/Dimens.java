package unnamed;

/**
 * Sizes in pixels; all but border are set from the fonts and screen when MainCanvas starts.
 */
public final class Dimens {
    /**
     * MainCanvas does not set this one, so it keeps this value.
     */
    public static int border = 2;
    public static int scale = 1;
    public static int fontHeight;
    public static int lineHeight;
    public static int labelOffset;
}
