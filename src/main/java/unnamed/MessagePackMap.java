/*
 * A map value whose entries array alternates keys and values, rendered as JSON text, as display
 * text, or as MessagePack bytes. The pair count is entries.length / 2, and toJsonString, toString
 * and hashCode read index i + 1 for each even i, so the array must hold an even number of items.
 * Equality compares PairArrayMap views over both arrays. hashCode sums key hash XOR value hash for
 * each pair.
 */
package unnamed;

import java.io.IOException;
import java.util.AbstractMap;

public final class MessagePackMap extends AbstractMessageValue implements MessagePackMapType, CborDataItem {
    /**
     * Shared empty instance: both renderings give "{}", and writeTo emits a single header byte.
     */
    public static final MessagePackMap EMPTY = new MessagePackMap(new CborDataItem[0]);
    public final CborDataItem[] entries;

    /**
     * Raw-typed values are written through toJsonString; all others are written through toString.
     */
    public static void appendValue(final StringBuilder b, final CborDataItem v) {
        if (ValueTypes.isRawType(((AbstractMessageValue) v).getType())) {
            b.append(v.toJsonString());
        } else {
            b.append(v.toString());
        }
    }

    public MessagePackMap(final CborDataItem[] entries) {
        this.entries = entries;
    }

    @Override
    public final int getType() { return 8; }
    @Override
    public final MessagePackMap asMap() { return this; }
    @Override
    public final MessagePackMap asMapValue() { return this; }

    @Override
    public String toJsonString() {
        if (this.entries.length == 0) {
            return "{}";
        }
        final StringBuilder b = ValueUtils.newBuilder("{");
        final CborDataItem k = this.entries[0];
        // A key of a raw type is emitted through its own JSON form; any other key is quoted from
        // its toString text, so it still forms a JSON object key.
        if (ValueTypes.isRawType(((AbstractMessageValue) k).getType())) {
            b.append(k.toJsonString());
        } else {
            MessagePackString.appendQuoted(k.toString(), b);
        }
        b.append(":");
        // Values always use toJsonString, so nested maps render as JSON too.
        b.append(this.entries[1].toJsonString());
        for (int i = 2; i < this.entries.length; i += 2) {
            b.append(",");
            final CborDataItem k2 = this.entries[i];
            if (ValueTypes.isRawType(((AbstractMessageValue) k2).getType())) {
                b.append(k2.toJsonString());
            } else {
                MessagePackString.appendQuoted(k2.toString(), b);
            }
            b.append(":");
            b.append(this.entries[i + 1].toJsonString());
        }
        return b.append("}").toString();
    }

    @Override
    public String toString() {
        if (this.entries.length == 0) {
            return "{}";
        }
        final StringBuilder b = ValueUtils.newBuilder("{");
        appendValue(b, this.entries[0]);
        b.append(":");
        appendValue(b, this.entries[1]);
        for (int i = 2; i < this.entries.length; i += 2) {
            b.append(",");
            appendValue(b, this.entries[i]);
            b.append(":");
            appendValue(b, this.entries[i + 1]);
        }
        return b.append("}").toString();
    }

    @Override
    public void writeTo(final CborWriter encoder) throws IOException {
        // header sized by entry count, then keys and values in order
        final int len = this.entries.length / 2;
        if (len < 0) {
            throw new IllegalArgumentException("map size must be >= 0");
        }
        // Up to 15 pairs fit in a one-byte fixmap header 0x80 | count; for example, 3 pairs gives
        // 0x83. Larger counts use a 16-bit or a 32-bit length written after a type byte.
        if (len < 16) {
            encoder.writeByte((byte)((-0x80) | len));
        } else if (len < 65536) {
            encoder.writeShortHeader((byte)-34, (short) len);
        } else {
            encoder.writeIntHeader((byte) -33, len);
        }
        // Keys and values are written in array order, so each key directly precedes its value,
        // matching the pair count in the header.
        for (int offset = 0; offset < this.entries.length; ++offset) {
            this.entries[offset].writeTo(encoder);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (o instanceof CborDataItem) {
            final CborDataItem other = (CborDataItem) o;
            final int type = ((AbstractMessageValue) other).getType();
            // a zero type code is invalid here
            if (type == 0) {
                throw null;
            }
            if (type == 8) {
                // The other value is read as a map only after its type code is confirmed to be 8,
                // the code getType returns here.
                final MessagePackMap otherMap = other.asMapValue();
                // Both arrays are wrapped as PairArrayMap views and compared with
                // AbstractMap.equals.
                final AbstractMap view = new PairArrayMap(this.entries);
                return view.equals(new PairArrayMap(otherMap.entries));
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < this.entries.length; i += 2) {
            // Each pair adds key hash XOR value hash, the formula Map.hashCode uses, so the order
            // of pairs does not change the sum.
            h += (this.entries[i].hashCode() ^ this.entries[i + 1].hashCode());
        }
        return h;
    }
}
