/*
 * Wraps one of two closeable handle types, chosen by kind, and can read length-prefixed byte
 * blocks. close casts the source according to kind. readLengthPrefixedBytes always treats the
 * source as a FileHandle. It reads a varint length from the underlying RandomAccessFile, then
 * exactly that many bytes. Truncated data, or a length below 1, yields null instead of an
 * exception.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class LengthPrefixedReader implements Closeable {

    /**
     * 0 means the source is a FileHandle; any other value means a SourceHandle. A mismatched pair
     * fails with ClassCastException in close.
     */
    public final int kind;

    public final Closeable source;

    public LengthPrefixedReader(Closeable closeable, int i) {
        this.kind = i;
        this.source = closeable;
    }

    @Override
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                ((FileHandle) this.source).close();
                return;
            default:
                ((SourceHandle) this.source).close();
                return;
        }
    }

    public byte[] readLengthPrefixedBytes() throws IOException {
        // The cast ignores kind, so this method works only when the source is a FileHandle whose
        // file is a RandomAccessFile.
        RandomAccessFile randomAccessFile = (RandomAccessFile) ((FileHandle) this.source).file;
        int i = 0;
        int length;
        // The length is a varint; continuation bytes beyond 32 bits are read and ignored.
        lengthRead: {
            try {
                // End of file before any byte sets the length to 0, which makes the method return
                // null below.
                length = randomAccessFile.read();
                if (length != -1) {
                    // A set high bit means more bytes follow. Each byte adds 7 bits, least
                    // significant group first. For example, 0xAC 0x02 gives 0x2C | (2 << 7) = 44 +
                    // 256 = 300.
                    if ((length & 128) != 0) {
                        length &= 127;
                        int i4;
                        // The shifts are 7, 14, 21 and 28. At 28, only the low 4 bits of the byte
                        // fit in an int, and the rest are shifted out.
                        for (i4 = 7; i4 < 32; i4 += 7) {
                            int read3 = randomAccessFile.read();
                            if (read3 == -1) {
                                // End of file in the middle of a varint is a format error, not a
                                // null result.
                                throw new IllegalStateException();
                            }
                            length |= (read3 & 127) << i4;
                            if ((read3 & 128) == 0) {
                                break lengthRead;
                            }
                        }
                        // Continues from shift 35 to 63, which is five more bytes, for at most ten
                        // in all. A continuation bit still set after that throws.
                        for (; i4 < 64; i4 += 7) {
                            int read2 = randomAccessFile.read();
                            if (read2 == -1) {
                                throw new IllegalStateException();
                            }
                            if ((read2 & 128) == 0) {
                                break lengthRead;
                            }
                        }
                        throw new IllegalStateException();
                    }
                } else {
                    length = 0;
                }
            } catch (IOException e) {
                throw e;
            }
        }
        // A zero length, or a negative length caused by bits reaching the sign position, returns
        // null.
        if (length < 1) {
            return null;
        }
        byte[] bArr = new byte[length];
        int read4;
        // read may return fewer bytes than asked, so the loop repeats until the buffer is full. At
        // end of file, read returns -1 and i drops by one. That leaves i below length, so the
        // check after the loop returns null.
        do {
            read4 = randomAccessFile.read(bArr, i, length - i);
            i += read4;
        } while (read4 != -1 && i < length);
        if (i != length) {
            return null;
        }
        return bArr;
    }
}
