/*
 * Holds named color constants as 32-bit ints laid out as 0xAARRGGBB, where the top byte is alpha
 * and the lower three bytes are red, green and blue. Most colors come in a pair: an opaque value
 * with alpha 0xFF and a TRANSLUCENT_ value with the same color bytes and alpha 0x80. The class
 * carries only static fields, and its constructor throws, so callers read the constants directly
 * instead of creating an instance.
 */
package colors;

/**
 * Common colors.
 */

public final class Colors {
    /**
     * The constructor is public yet throws an Error on every call, so any attempt to create an
     * instance compiles but fails at runtime.
     */
    public Colors() {
        throw new Error("Do not need instantiate!");
    }

    /**
     * Opaque white has alpha 0xFF and all three color bytes at 0xFF.
     */
    public static final int WHITE = 0XFFFFFFFF;
    /**
     * Alpha 0x80 is 128 of 255, about 50% opacity. Every TRANSLUCENT_ constant below uses this
     * alpha over the same color bytes as its opaque partner.
     */
    public static final int TRANSLUCENT_WHITE = 0X80FFFFFF;
    public static final int BLACK = 0XFF000000;
    public static final int TRANSLUCENT_BLACK = 0X80000000;
    /**
     * Zero gives alpha 0 and all color bytes 0, which is fully transparent.
     */
    public static final int TRANSPARENT = 0;

    /**
     * Primary colors set one channel to 0xFF and the other two to 0. For example, RED is alpha FF,
     * red FF, green 00 and blue 00.
     */
    public static final int RED = 0XFFFF0000;
    public static final int TRANSLUCENT_RED = 0X80FF0000;
    public static final int DARK_RED = 0XFF8B0000;
    public static final int TRANSLUCENT_DARK_RED = 0X808B0000;

    public static final int GREEN = 0XFF00FF00;
    public static final int TRANSLUCENT_GREEN = 0X8000FF00;
    public static final int DARK_GREEN = 0XFF003300;
    public static final int TRANSLUCENT_DARK_GREEN = 0X80003300;
    public static final int LIGHT_GREEN = 0XFFCCFFCC;
    public static final int TRANSLUCENT_LIGHT_GREEN = 0X80CCFFCC;

    public static final int BLUE = 0XFF0000FF;
    public static final int TRANSLUCENT_BLUE = 0X800000FF;
    public static final int DARK_BLUE = 0XFF00008B;
    public static final int TRANSLUCENT_DARK_BLUE = 0X8000008B;
    public static final int LIGHT_BLUE = 0XFF36A5E3;
    public static final int TRANSLUCENT_LIGHT_BLUE = 0X8036A5E3;
    public static final int SKY_BLUE = 0XFF87CEEB;
    public static final int TRANSLUCENT_SKY_BLUE = 0X8087CEEB;
    public static final int DEEP_SKY_BLUE = 0XFF00BFFF;
    public static final int TRANSLUCENT_DEEP_SKY_BLUE = 0X8000BFFF;
    public static final int LIGHT_SKY_BLUE = 0XFF87CEFA;
    public static final int TRANSLUCENT_LIGHT_SKY_BLUE = 0X8087CEFA;

    /**
     * Grays keep red, green and blue equal. Here each byte is 0x96, which is 150 of 255.
     */
    public static final int GRAY = 0XFF969696;
    public static final int TRANSLUCENT_GRAY = 0X80969696;
    public static final int DARK_GRAY = 0XFFA9A9A9;
    public static final int TRANSLUCENT_DARK_GRAY = 0X80A9A9A9;
    public static final int DIM_GRAY = 0XFF696969;
    public static final int TRANSLUCENT_DIM_GRAY = 0X80696969;
    public static final int LIGHT_GRAY = 0XFFD3D3D3;
    public static final int TRANSLUCENT_LIGHT_GRAY = 0X80D3D3D3;

    public static final int ORANGE = 0XFFFFA500;
    public static final int TRANSLUCENT_ORANGE = 0X80FFA500;
    public static final int DARK_ORANGE = 0XFFFF8800;
    public static final int TRANSLUCENT_DARK_ORANGE = 0X80FF8800;
    public static final int LIGHT_ORANGE = 0XFFFFBB33;
    public static final int TRANSLUCENT_LIGHT_ORANGE = 0X80FFBB33;

    public static final int GOLD = 0XFFFFD700;
    public static final int TRANSLUCENT_GOLD = 0X80FFD700;

    public static final int PINK = 0XFFFFC0CB;
    public static final int TRANSLUCENT_PINK = 0X80FFC0CB;
    public static final int MAGENTA = 0XFFFF00FF;
    public static final int TRANSLUCENT_MAGENTA = 0X80FF00FF;

    public static final int PALE_GRAY = 0XFFF2F2F2;
    public static final int TRANSLUCENT_PALE_GRAY = 0X80F2F2F2;

    public static final int PURPLE = 0XFF800080;
    public static final int TRANSLUCENT_PURPLE = 0X80800080;

    public static final int CYAN = 0XFF00FFFF;
    public static final int TRANSLUCENT_CYAN = 0X8000FFFF;
    public static final int DARK_CYAN = 0XFF008B8B;
    public static final int TRANSLUCENT_DARK_CYAN = 0X80008B8B;

    public static final int YELLOW = 0XFFFFFF00;
    public static final int TRANSLUCENT_YELLOW = 0X80FFFF00;
    public static final int LIGHT_YELLOW = 0XFFFFFFE0;
    public static final int TRANSLUCENT_LIGHT_YELLOW = 0X80FFFFE0;

    public static final int CHOCOLATE = 0XFFD2691E;
    public static final int TRANSLUCENT_CHOCOLATE = 0X80D2691E;
    public static final int TOMATO = 0XFFFF6347;
    public static final int TRANSLUCENT_TOMATO = 0X80FF6347;
    public static final int ORANGE_RED = 0XFFFF4500;
    public static final int TRANSLUCENT_ORANGE_RED = 0X80FF4500;

    public static final int SILVER = 0XFFC0C0C0;
    public static final int TRANSLUCENT_SILVER = 0X80C0C0C0;

    /**
     * Scrims use alpha 0x33, which is 51 of 255 or about 20% opacity. This gives a faint white or
     * black wash over whatever is underneath.
     */
    public static final int SCRIM_LIGHT = 0x33FFFFFF;
    public static final int SCRIM_DARK = 0x33000000;
}
