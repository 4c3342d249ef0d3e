package unnamed;

public final class Globals {
    public static byte[] resourceData;
}
