/*
 * Declares an image decoder that reports whether it handles a source under given options and
 * decodes that source to a resource at a requested width and height.
 */
package unnamed;

import java.io.IOException;

public interface StreamImageDecoder {
    boolean handles(Object source, DecoderOptions options) throws IOException;

    Resource2 decode(Object source, int width, int height, DecoderOptions options) throws IOException;
}
