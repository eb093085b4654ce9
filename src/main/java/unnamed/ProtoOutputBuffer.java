package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

/**
 * Wraps a byte array and a CodedOutputStream that writes directly into it.
 */
public final class ProtoOutputBuffer {
    public final byte[] buffer;
    public final CodedOutputStream output;

    /**
     * The stream writes straight into buffer and cannot grow past size bytes.
     */
    public ProtoOutputBuffer(int size) {
        this.buffer = new byte[size];
        this.output = CodedOutputStream.newInstance(this.buffer);
    }
}
