/*
 * Array value of MessageValues that renders itself as diagnostic and display text, compares and
 * hashes by elements, iterates over them and writes a binary form. It reports major type 7, and
 * equality also accepts other major-type-7 values by viewing them through toCborArray. encode
 * writes a length header followed by each element's own encoding in order.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

public final class CborArray extends AbstractMessageValue implements EncodableValue, MessageValue, Iterable {
    /**
     * Shared empty instance; its diagnostic and display text are both "[]".
     */
    public static final CborArray EMPTY = new CborArray(new MessageValue[0]);
    public final MessageValue[] items;

    public CborArray(MessageValue[] values) {
        // Keeps the caller's array itself, so later writes to that array change this value, its
        // hash and its encoding.
        this.items = values;
    }

    @Override
    public final String toDiagnostic() {
        MessageValue[] values = this.items;
        if (values.length == 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder("[");
        sb.append(values[0].toDiagnostic());
        for (int i = 1; i < values.length; i++) {
            sb.append(",");
            sb.append(values[i].toDiagnostic());
        }
        sb.append("]");
        return sb.toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The same object is equal at once; otherwise only MessageValues can match, and values
        // that are not CborArray are compared through their major type below.
        if (obj != this) {
            if (obj instanceof MessageValue) {
                MessageValue other = (MessageValue) obj;
                boolean isArray = other instanceof CborArray;
                MessageValue[] values = this.items;
                if (isArray) {
                    return Arrays.equals(values, ((CborArray) other).items);
                }
                // other is cast to AbstractMessageValue, so a MessageValue outside that hierarchy
                // throws ClassCastException here.
                int majorType = ((AbstractMessageValue) other).getMajorType();
                if (majorType == 0) {
                    // Type 0 is never equal to an array.
                    return false;
                }
                // Major type 7 values are viewed as arrays through toCborArray and, once the
                // lengths match, compared element by element with its iterator; every other major
                // type is unequal.
                if (majorType == 7) {
                    CborArray array = other.toCborArray();
                    if (values.length == array.items.length) {
                        Iterator iterator = array.iterator();
                        for (int i = 0; i < values.length; i++) {
                            ArrayValueIterator valueIterator = (ArrayValueIterator) iterator;
                            if (!valueIterator.hasNext() || !values[i].equals(valueIterator.next())) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getMajorType() {
        return 7;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        MessageValue[] values = this.items;
        int length = values.length;
        // Starts at 1 and folds 31 * hash + element hash in index order, e.g. elements hashing 2
        // and 5 give (1*31+2)*31+5 = 1028.
        int i = 1;
        for (int i2 = 0; i2 < length; i2++) {
            i = (i * 31) + values[i2].hashCode();
        }
        return i;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new ArrayValueIterator(this.items, 0);
    }

    @Override
    public final CborArray toCborArray() {
        return this;
    }

    @Override
    public final void encode(ValuePacker packer) throws IOException {
        MessageValue[] values = this.items;
        int length = values.length;
        if (length < 0) {
            throw new IllegalArgumentException("array size must be >= 0");
        }
        // Header size grows with length: under 16 the length shares one byte with 144, so 3 items
        // write 147; under 65536 byte -36 is followed by a 16-bit length; otherwise byte -35 with
        // a 32-bit length.
        if (length < 16) {
            packer.writeByte((byte) (length | 144));
        } else if (length < 65536) {
            packer.writeByteAndShort((byte) -36, (short) length);
        } else {
            packer.writeByteAndInt((byte) -35, length);
        }
        // Elements follow the header in index order, each encoding itself, so nested arrays
        // recurse.
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].encode(packer);
        }
    }

    @Override
    public final String toString() {
        MessageValue[] values = this.items;
        if (values.length == 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder("[");
        MessageValue first = values[0];
        // Elements whose major type passes CommonHelpers.isTerminalState print in diagnostic form,
        // the rest through toString; the first is handled before the loop so commas only go
        // between elements.
        if (CommonHelpers.isTerminalState(((AbstractMessageValue) first).getMajorType())) {
            sb.append(first.toDiagnostic());
        } else {
            sb.append(first.toString());
        }
        for (int i = 1; i < values.length; i++) {
            sb.append(",");
            MessageValue value = values[i];
            if (CommonHelpers.isTerminalState(((AbstractMessageValue) value).getMajorType())) {
                sb.append(value.toDiagnostic());
            } else {
                sb.append(value.toString());
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final CborArray asArray() {
        return this;
    }
}
