/*
 * Decode source over a file-system path that opens its buffered input on the first source() call
 * and returns that same buffer on later calls. close() and source() are synchronized on the
 * instance and share the closed flag and the cached sink. Once close has run, source() throws
 * IllegalStateException. Closing quietly releases the cached buffer and the optional extra
 * Closeable.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableSource extends DecodeSource {
    public final Closeable closeable;
    public boolean closed;
    public final String label;
    public final CacheDirectory path;
    public BufferedInputImpl sink;
    public final Dispatchers2 fileSystem;

    public CloseableSource(CacheDirectory path2, Dispatchers2 dispatchers2, String label2, Closeable closeable2) {
        this.path = path2;
        this.fileSystem = dispatchers2;
        this.label = label2;
        this.closeable = closeable2;
    }

    @Override
    public final synchronized void close() {
        // The flag is set before anything is released; sink stays non-null afterwards, but
        // source() checks this flag before it returns the buffer.
        this.closed = true;
        BufferedInputImpl bufferedInput = this.sink;
        if (bufferedInput != null) {
            ComponentSelectedAction.closeQuietly(bufferedInput);
        }
        if (this.closeable != null) {
            ComponentSelectedAction.closeQuietly(this.closeable);
        }
    }

    @Override
    public final SourceMetadata metadata() {
        return null;
    }

    @Override
    public final synchronized BufferedInput source() {
        if (!this.closed) {
            BufferedInputImpl bufferedInput = this.sink;
            if (bufferedInput != null) {
                return bufferedInput;
            }
            Dispatchers2 dispatchers2 = this.fileSystem;
            CacheDirectory cacheDirectory = this.path;
            // Open the file lazily and keep the buffered source for later calls
            BufferedInputImpl j = SerialDescriptorFactoryKt.buffer(dispatchers2.source(cacheDirectory));
            this.sink = j;
            return j;
        }
        throw new IllegalStateException("closed");
    }
}
