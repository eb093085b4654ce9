/*
 * Wraps one double as a message value of type code 4. CBOR output is the 0xCB marker followed by
 * the value's eight raw IEEE-754 bytes. JSON text turns NaN and infinities into null. The value
 * counts as equal to any data item of type 4 whose number compares == to it.
 */
package unnamed;

import java.io.IOException;

public final class JsonDouble extends AbstractMessageValue implements NumericValue2 {

    public final double value;

    public JsonDouble(double value) {
        super();
        this.value = value;
    }

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final void writeTo(CborWriter w) throws IOException {
        w.writeMajor(9);
        // The marker goes at the current position, which then advances by one. The eight-byte
        // payload starts right after it, and position advances by 8 to cover it.
        w.buffer.writeByte((byte) 0xCB, w.position++);
        // Raw bits are written, so a NaN payload is kept as is rather than collapsed to one
        // canonical NaN.
        w.buffer.writeLong(w.position, Double.doubleToRawLongBits(this.value));
        w.position += 8;
    }

    @Override
    public final String toJsonText() {
        // JSON has no literal for NaN or infinity, so those become null. toString keeps the Java
        // form, such as "NaN" or "Infinity".
        return Double.isNaN(this.value) || Double.isInfinite(this.value) ?
                "null" :
                Double.toString(this.value);
    }

    @Override
    public final String toString() {
        return Double.toString(this.value);
    }

    @Override
    public final int hashCode() {
        // Like Double.hashCode, so all NaNs hash alike; adding 0.0 makes both zeros hash alike.
        long bits = Double.doubleToLongBits(this.value + 0.0);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof CborDataItem) {
                CborDataItem other = (CborDataItem) obj;
                int type = ((AbstractMessageValue) other).getType();
                if (type == 0) {
                    throw null;
                }
                if (type == 4) {
                    double otherValue = other.asNumber().value;
                    // With ==, a NaN never equals another instance, only itself through the
                    // reference check. 0.0 and -0.0 are equal, which matches the zero-merging
                    // hashCode above.
                    if (this.value == otherValue) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final JsonDouble asNumber() {
        return this;
    }

    @Override
    public final JsonDouble asDouble() {
        return this;
    }

}
