package qrcode;

/**
 * A QR code's modules: array[y][x] for x below width and y below height.
 */
public class ModuleMatrix {
    public int width;
    public int height;
    /**
     * Indexed row first, as array[y][x]; width and height are kept beside the array, not read from
     * it.
     */
    public byte[][] array;
}
