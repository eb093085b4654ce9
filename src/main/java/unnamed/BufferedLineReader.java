/*
 * Reads a file as text in a given charset, keeping the byte source so that lines() can pass its
 * path and the charset to ComponentDispatcher.lines.
 */
package unnamed;

import j$.util.stream.Stream;

import java.io.IOException;
import java.nio.charset.Charset;

public final class BufferedLineReader extends CharSourceBase {
    public final FileByteSource byteSource;
    public BufferedLineReader(FileByteSource reader, Charset charset) {
        super(reader, charset);
        this.byteSource = reader;
    }

    @Override
    public final Stream lines() throws IOException {
        return ComponentDispatcher.lines(this.byteSource.path, this.charset);
    }
}
