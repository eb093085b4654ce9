/*
 * Reads characters in one of three modes fixed by the constructor: mode 1 reads the CharSource
 * streams of an iterator one after another, mode 2 decodes a byte stream as UTF-8 after dropping a
 * matching three-byte prefix, and mode 0 reads a reader while dropping every character found in a
 * filter string. The two untyped fields are reused per mode, and every overridden method switches
 * on mode, so a new mode has to be handled in each of them.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.CharSource;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.util.Iterator;

public final class ConcatenatingReader extends Reader {
    public final int mode;
    public Closeable stream;
    /**
     * Holds the iterator in mode 1 and the filter string in mode 0. In mode 2 it is null until
     * skipBom puts the decoding reader here.
     */
    public Object state;

    public ConcatenatingReader(Iterator iterator) throws IOException {
        this.mode = 1;
        this.state = iterator;
        // Opens the first source at once, so when the iterator is empty stream stays null and
        // reads return -1 from the start.
        advance();
    }

    public ConcatenatingReader(InputStream inputStream) {
        this.mode = 2;
        this.state = null;
        // A pushback capacity of three lets skipBom put back every byte it peeked at.
        this.stream = new PushbackInputStream(inputStream, 3);
    }

    public ConcatenatingReader(Reader reader, String string) {
        this.mode = 0;
        this.stream = reader;
        this.state = string;
    }

    /**
     * Closing first clears stream in mode 1, so when the iterator has no next source stream stays
     * null, which read, ready and skip treat as the end of all input.
     */
    public void advance() throws IOException {
        close();
        Iterator<CharSource> iterator = (Iterator<CharSource>) (Iterator<?>) this.state;
        if (iterator.hasNext()) {
            this.stream = iterator.next().openStream();
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.mode) {
            case 0:
                ((Reader)this.stream).close();
                return;
            case 1:
                Reader reader = (Reader)this.stream;
                if (reader != null) {
                    try {
                        reader.close();
                        return;
                    }
                    finally {
                        // Cleared even if close throws, so the closed source is not read again.
                        this.stream = null;
                    }
                }
                return;
            default:
                // Before the first bulk read or ready call the decoding reader does not exist yet,
                // so the raw byte stream is closed directly.
                BufferedReader bufferedReader = (BufferedReader)this.state;
                if (bufferedReader == null) {
                    ((PushbackInputStream)this.stream).close();
                    return;
                }
                bufferedReader.close();
        }
    }

    @Override
    public int read() throws IOException {
        switch (this.mode) {
            case 0:
                // skips every character listed in the filter string
                int n;
                do {
                    n = ((Reader)this.stream).read();
                } while (n != -1 && ((String)this.state).indexOf((char)n) >= 0);
                return n;
            default:
                return super.read();
        }
    }

    /**
     * Mode 0 supports only read(). In mode 1, a source that returns -1 is closed and the next
     * source is read by a recursive call. With sources "ab" and "c", requests for 8 chars return
     * 2, then 1, then -1 once stream is null.
     */
    @Override
    public final int read(char[] buffer, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                Preconditions.checkNotNull(buffer);
                int result = -1;
                Reader reader = (Reader)this.stream;
                if (reader != null) {
                    int count = reader.read(buffer, offset, length);
                    result = count;
                    if (count == -1) {
                        this.advance();
                        result = this.read(buffer, offset, length);
                    }
                }
                return result;
        }
        this.skipBom();
        return ((BufferedReader)this.state).read(buffer, offset, length);
    }

    @Override
    public boolean ready() throws IOException {
        switch (this.mode) {
            case 1:
                Reader reader = (Reader)this.stream;
                if (reader != null && reader.ready()) {
                    return true;
                }
                return false;
            case 2:
                this.skipBom();
                return ((BufferedReader)this.state).ready();
        }
        return super.ready();
    }

    /**
     * Mode 1 returns what the first source that skips anything skipped. Sources that skip nothing
     * are closed and passed over, and 0 comes back once none are left.
     */
    @Override
    public long skip(long count) throws IOException {
        switch (this.mode) {
            case 1:
                long zero = 0L;
                Preconditions.checkArgument(count >= 0L, "n is negative");
                long result = zero;
                if (count > 0L) {
                    while (true) {
                        result = zero;
                        if ((Reader)this.stream == null) {
                            return result;
                        }
                        long skipped = ((Reader)this.stream).skip(count);
                        result = zero;
                        if (skipped > 0L) {
                            return skipped;
                        }
                        this.advance();
                    }
                }
                return result;
        }
        return super.skip(count);
    }

    public void skipBom() throws IOException {
        PushbackInputStream pushbackInputStream = (PushbackInputStream)this.stream;
        // Runs its check only once: after the decoding reader exists, later calls return at once.
        if ((BufferedReader)this.state != null) {
            return;
        }
        byte[] bom = new byte[3];
        int read = pushbackInputStream.read(bom, 0, 3);
        // Exactly three bytes matching the tested values are dropped. Anything else read,
        // including fewer than three bytes, is pushed back, and a read of 0 or -1 leaves nothing
        // to unread.
        if ((read != 3 || bom[0] != -17 || bom[1] != -69 || bom[2] != -65) && read > 0) {
            pushbackInputStream.unread(bom, 0, read);
        }
        this.state = new BufferedReader(new InputStreamReader((InputStream)pushbackInputStream, "UTF-8"));
    }
}
