/*
 * An absolute value, plus a random number passed through from Utils.random.
 */
package unnamed;

public final class MathUtil {
    public static int abs(final int n) {
        return n < 0 ? -n : n;
    }

    public static int random(final int n) {
        return Utils.random(n);
    }
}
