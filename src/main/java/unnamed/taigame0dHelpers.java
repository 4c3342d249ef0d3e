package unnamed;

import java.util.Vector;

public final class taigame0dHelpers
{
    private static byte flagA;
    private static byte flagB;
    public static String statusText;
    public static int statusCode;

    /**
     * An interrupt ends the wait early and is otherwise ignored.
     */
    public static void sleep(int millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch(InterruptedException e) {}
    }

    /**
     * A separator is added when missing so the last piece is kept. Example: "a,b" with "," gives
     * {"a","b"}, "a,," gives {"a",""}, and "" gives {""}.
     */
    public static String[] split(String text, String separator)
    {
        Vector vector = new Vector();
        if(!text.endsWith(separator))
            text += separator;
        int i = 0;
        do
        {
            int j = text.indexOf(separator, i);
            if(j == -1)
                break;
            vector.addElement(text.substring(i, j));
            i = j + separator.length();
        } while(true);
        String parts[] = new String[vector.size()];
        vector.copyInto(parts);
        return parts;
    }

    /**
     * Replaces non-overlapping matches left to right. Example: replace("aaa", "aa", "b") gives
     * "ba".
     */
    public static String replace(String text, String target, String replacement)
    {
        // starts with a filler character that is cut off before returning
        String result = "r";
        int i = 0;
        do
        {
            int j;
            if((j = text.indexOf(target, i)) == -1)
                break;
            result += text.substring(i, j) + replacement;
            i = j + target.length();
        } while(true);
        return (result += text.substring(i)).substring(1);
    }

    // each code is shifted down by 41 to get the character
    public static String intsToString(int codes[])
    {
        String s = "";
        // Example: {106, 107} gives "AB", since 106 - 41 = 65.
        for(int i = 0; i < codes.length; i++)
            s += (char)(codes[i] - 41);

        return s;
    }

}
