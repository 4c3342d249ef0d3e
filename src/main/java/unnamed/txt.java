/*
 * Holds user-interface strings as public static fields. Some are filled constants: grouped
 * options, buttons, help, save, cancel, single labels and command names. The many array and string
 * fields with no initializer stay null until some code assigns them.
 */
package unnamed;

public final class txt
{

    /**
     * Rows differ in length (four and five entries), so check each row's length before indexing.
     * The final keyword fixes only the array reference, so any code can still replace its
     * elements.
     */
    public static final String optionGroups[][] = {
        {
            "Player01", "Player01", "Player01", "Player01"
        }, {
            "Player01", "Player01", "Player01", "Player01", "Player01"
        }
    };
    public static final String defaultLabel = "Player01";
    /**
     * Not final and not initialized here, so indexing it before assignment throws a
     * NullPointerException.
     */
    public static String defaultLabels[];
    public static final String emptyLabel = "Player01";
    public static String emptyLabels[];
    public static final String buttonTexts[] = {
        "Player01", "Player01", "Player01", "Player01", "Player01", "B\u1EADt", "T\u1EAFt"
    };
    /**
     * Row 0 has twelve entries and row 1 has three, so an index such as 5 is valid only in row 0.
     */
    public static final String helpTexts[][] = {
        {
            "Player01", "Player01", "Player01", "Player01", "Player01 Ch\u00E0o c\u1EA3 nh\u00E0, ch\u00FAc c\u1EA3 nh\u00E0 m\u1ED9t ng\u00E0y b\u00ECnh an.", "C\u00E1 V\u00E0ng \u01A1iiii, n\u01A1i h\u1ED9i t\u1EE5 m\u1ED9t gia \u0111\u00ECnh", "Player01", "Player01", "Player01", "Player01", "Player01", "Player01"
        }, {
            "Player01", "Player01", "Player01"
        }
    };
    public static String titleTexts[];
    public static final String footerLabel = "Player01";
    public static String statusTexts[];
    public static final String closeLabel = "Player01";
    public static final String backLabel = "Player01";
    public static String errorTexts[];
    public static String warningTexts[];
    public static final String saveTexts[] = {
        "Player01", "Player01", "Player01", "Player01"
    };
    public static final String cancelTexts[] = {
        "Player01", "Player01", "Player01"
    };
    /**
     * A static final String with a constant value is inlined into the classes that use it, so a
     * change here needs those classes recompiled.
     */
    public static final String homePageText = "Trang ch\u1EE7: http://homepage.example/page";
    public static String tipTexts[];
    public static String infoTexts[];
    public static String noticeTexts[][];
    public static String dialogTexts[][];
    public static String joinTexts[];
    public static String leaveTexts[];
    public static String logTexts[];
    public static String messageTexts[][];
    public static String listTexts[][];
    public static String hintTexts[];
    public static String chatTexts[][];
    public static String commandTexts[][];
    /**
     * Six entries; only index 0 differs from the rest.
     */
    public static final String cmdNames[] = {
        "modchat", "Player01", "Player01", "Player01", "Player01", "Player01"
    };
    public static String alertLabels[];
    public static String noteLabels[];
    public static String title;
    /**
     * Both the outer array and each row must be created before any element is read.
     */
    public static String texts[][];
}
