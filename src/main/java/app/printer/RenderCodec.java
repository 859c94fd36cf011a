package app.printer;

/**
 * Turns an Image or a TextItem into an encoded byte array.
 */
public interface RenderCodec {
    byte[] encodeImage(Image image);
    byte[] encodeFeed(TextItem feed);
}
