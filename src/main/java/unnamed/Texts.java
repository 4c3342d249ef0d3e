package unnamed;

public final class Texts {
    public static final String selectText = "Ch\u1ecdn";
    public static final String cancelText = "H\u1ee7y";
    public static final String noticeText = "Th\u00f4ng b\u00e1o";
    public static final String okText = "OK";
    public static final String menuText = "Menu";
    public static final String connectingText = "\u0110ang k\u1ebft n\u1ed1i...";
    public static final String connectFailedText = "Kh\u00f4ng k\u1ebft n\u1ed1i \u0111\u01b0\u1ee3c m\u00e1y ch\u1ee7";
    public static final String disconnectedText = "M\u1ea5t k\u1ebft n\u1ed1i";
}
