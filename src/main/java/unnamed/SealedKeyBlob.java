/*
 * Holds a key record made of a format spec, an algorithm, a fixed 16-byte block and a block whose
 * length depends on the format, and converts it to and from bytes. parse accepts an existing
 * instance, a DataInputStream, a byte array or any other InputStream, and routes them all into the
 * DataInputStream branch. serialize writes the two ids and then the two blocks in the order parse
 * reads them, and that output is also the key's encoding. Equality and hash cover all four parts.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class SealedKeyBlob extends KeyBase {
    public final FormatSpec parameters;
    public final KeyAlgorithm kind;
    public final byte[] secretBytes;
    public final byte[] saltBytes;

    /**
     * The argument order is easy to misread: the third parameter is stored as saltBytes and the
     * fourth as secretBytes, each through ByteUtils.cloneBytes.
     */
    public SealedKeyBlob(FormatSpec formatSpec, KeyAlgorithm keyAlgorithm, byte[] bArr, byte[] bArr2) {
        super(false);
        this.parameters = formatSpec;
        this.kind = keyAlgorithm;
        this.secretBytes = ByteUtils.cloneBytes(bArr2);
        this.saltBytes = ByteUtils.cloneBytes(bArr);
    }

    public static SealedKeyBlob parse(Object obj) throws IOException {
        // An existing instance is returned as it is, not rebuilt.
        if (obj instanceof SealedKeyBlob) {
            return (SealedKeyBlob) obj;
        } else if (obj instanceof DataInputStream) {
            DataInputStream dataInputStream = (DataInputStream) obj;
            int readInt = dataInputStream.readInt();
            // The format has to be read first, because its width sets the length of the second
            // block below.
            FormatSpec formatSpec = (FormatSpec) FormatSpec.registry.get(readInt);
            int readInt2 = dataInputStream.readInt();
            KeyAlgorithm keyAlgorithm = (KeyAlgorithm) KeyAlgorithm.registry.get(readInt2);
            // fixed 16-byte block, followed by a block whose length depends on the format
            byte[] bArr = new byte[16];
            dataInputStream.readFully(bArr);
            // The second block's length comes from the format, not from the stream.
            byte[] bArr2 = new byte[formatSpec.width];
            dataInputStream.readFully(bArr2);
            // Passing the width-sized block third and the 16-byte block fourth means secretBytes
            // holds the 16 bytes and saltBytes holds the width-sized block.
            return new SealedKeyBlob(formatSpec, keyAlgorithm, bArr2, bArr);
        } else if (obj instanceof byte[]) {
            DataInputStream dataInputStream2 = null;
            try {
                // Wraps the array and recurses into the DataInputStream branch; the finally block
                // closes the wrapper even when parsing throws.
                dataInputStream2 = new DataInputStream(new ByteArrayInputStream((byte[]) obj));
                return parse(dataInputStream2);
            } finally {
                if (dataInputStream2 != null) {
                    dataInputStream2.close();
                }
            }
        } else if (obj instanceof InputStream) {
            // Reads the stream through ColorUtils2.readAll and passes the result back to parse.
            return parse(ColorUtils2.readAll((InputStream) obj));
        } else {
            // Any other type ends here, and so does null, because it matches none of the
            // instanceof checks.
            throw new IllegalArgumentException(MiscUtils.concatWith(obj, "cannot parse "));
        }
    }

    public final byte[] serialize() {
        ByteWriter byteWriter = new ByteWriter();
        // Writes in parse's reading order: format id, algorithm id, the 16-byte block, then the
        // width-sized block.
        byteWriter.writeInt(this.parameters.id);
        byteWriter.writeInt(this.kind.id);
        byteWriter.writeBytes(this.secretBytes);
        byteWriter.writeBytes(this.saltBytes);
        return byteWriter.output.toByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SealedKeyBlob.class == obj.getClass()) {
            SealedKeyBlob sealedKeyBlob = (SealedKeyBlob) obj;
            // Compares the format, the algorithm and the secret bytes first, and stops at the
            // first difference.
            if (!this.parameters.equals(sealedKeyBlob.parameters) || !this.kind.equals(sealedKeyBlob.kind) || !Arrays.equals(this.secretBytes, sealedKeyBlob.secretBytes)) {
                return false;
            }
            return Arrays.equals(this.saltBytes, sealedKeyBlob.saltBytes);
        }
        return false;
    }

    @Override
    public final byte[] getEncoded() {
        return serialize();
    }

    @Override
    public final int hashCode() {
        int hashCode = this.parameters.hashCode();
        // Folds the hashes in the same order as equals, as ((format * 31 + algorithm) * 31 +
        // secret) * 31 + salt.
        return ByteUtils.hashBytes(this.saltBytes) + ((ByteUtils.hashBytes(this.secretBytes) + ((this.kind.hashCode() + (hashCode * 31)) * 31)) * 31);
    }
}
