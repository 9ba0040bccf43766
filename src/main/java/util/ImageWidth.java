package util;

/**
 * The width, in pixels, an image is asked of the server in (the number after "@" in its address).
 */
public final class ImageWidth {
    private final int px;

    private ImageWidth(int px) {
        this.px = px;
    }

    public static ImageWidth of(int px) {
        return new ImageWidth(px);
    }

    public int value() {
        return px;
    }
}
