package scheme;

/** Colour of the barcode frame: neutral, or positive once a code is read. */
public enum ColorScheme {
    NONE,
    POSITIVE
}
