/*
 * Models a ByteStringElement that is always written in delimited form: either the given child
 * elements or the contents cut into chunks of chunkSize bytes, framed by identifier 36 and a 128
 * byte and closed by two zero bytes. computeSize must count exactly what writeTo emits, so the two
 * change together, and concatenate joins several elements' contents into one array.
 */
package unnamed;

public final class ChunkedByteString extends ByteStringElement {
    public final ByteStringElement[] children;
    public final int chunkSize;

    @Override
	public final int computeSize(boolean z) {
        // The base of 3 counts the 128 byte and the two closing zero bytes; z adds one for the
        // identifier, since writeTo passes z to writeIdentifier.
        int size = z ? 4 : 3;
        ByteStringElement[] elements = children;
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                size += elements[i].computeSize(true);
            }
            return size;
        }
        byte[] bytes = this.contents;
        // Example: 2500 bytes with chunkSize 1000 gives two full chunks, each costing
        // encodedLength(1000, true), and the 500-byte remainder is added below; empty contents add
        // nothing beyond the base.
        int size2 = size + (ByteWriter.encodedLength(chunkSize, true) * (bytes.length / chunkSize));
        int length = bytes.length;
        int i2 = chunkSize;
        int i3 = length % i2;
        return i3 > 0 ? size2 + ByteWriter.encodedLength(i3, true) : size2;
    }

    @Override
	public final boolean isDelimited() {
        return true;
    }

    public ChunkedByteString(byte[] contents, ByteStringElement[] children) {
        super(contents);
        this.children = children;
        chunkSize = 1000;
    }

    @Override
	public final void writeTo(ByteWriter y, boolean z) {
        y.writeIdentifier(36, z);
        y.writeByte(128);
        ByteStringElement[] elements = children;
        if (elements != null) {
            y.writeElements(elements);
        } else {
            int i = 0;
            while (true) {
                byte[] bytes = this.contents;
                if (i >= bytes.length) {
                    break;
                }
                // Each pass writes min(remaining, chunkSize) bytes, so 2500 bytes go out as 1000,
                // 1000 and 500, and empty contents write no chunk at all.
                int min = Math.min(bytes.length - i, chunkSize);
                y.writeIdentifier(4, true);
                y.writeLength(min);
                y.writeBytes(bytes, i, min);
                i += min;
            }
        }
        y.writeByte(0);
        y.writeByte(0);
    }

    public static byte[] concatenate(ByteStringElement[] elements) {
        int length = elements.length;
        // No elements gives the shared EMPTY array, and one element returns that element's own
        // contents array rather than a new one.
        if (length == 0) {
            return ByteStringElement.EMPTY;
        }
        if (length == 1) {
            return elements[0].contents;
        }
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            i += elements[i2].contents.length;
        }
        // Example: parts of 2 and 3 bytes give a 5-byte array holding them back to back in element
        // order.
        byte[] result = new byte[i];
        int i3 = 0;
        for (int i4 = 0; i4 < length; i4++) {
            byte[] part = elements[i4].contents;
            System.arraycopy(part, 0, result, i3, part.length);
            i3 += part.length;
        }
        return result;
    }
}
