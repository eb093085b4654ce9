/*
 * Converts each key and value of an attribute map into an Attribute2 entry and writes it into a
 * caller-supplied array, so passing an instance to a map's forEach fills the array in iteration
 * order. The mode chosen at construction decides how keys are read. Mode 0 takes TypedAttribute
 * keys, looks their kind up through AttributeTypeIndex, and also handles nested maps by recursing
 * with a fresh consumer. Any other mode takes CachedAttributeKey keys, switches on the kind's
 * ordinal, and caches the encoded key name on the key object.
 */
package unnamed;

import j$.util.function.BiConsumer$_CC;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BiConsumer;

public final class AttributeConsumer implements BiConsumer {
    public final int mode;
    /**
     * Destination array. Each accept call fills the next slot, so it must have at least as many
     * slots as entries visited, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public final Attribute2[] attributes;
    /**
     * Next slot to fill. It starts at 0, grows by one per accepted entry and is never reset, so an
     * instance serves a single pass.
     */
    public int index;

    public AttributeConsumer(Attribute2[] attributes, int mode) {
        this.mode = mode;
        this.attributes = attributes;
        this.index = 0;
    }

    @Override
    public final void accept(Object key, Object value) {
        switch (this.mode) {
            case 0: {
                TypedAttribute typedAttribute = (TypedAttribute) key;
                int i = this.index;
                // The index advances before the value is converted, so if a cast or conversion
                // throws, that slot stays unset and the next call moves on.
                this.index = i + 1;
                // An empty name maps to the shared empty byte array instead of calling getKeyUtf8.
                byte[] keyBytes = typedAttribute.name.isEmpty() ? EmptyArrays.EMPTY_BYTES : typedAttribute.getKeyUtf8();

                Attribute2 attribute2 = switch (AttributeTypeIndex.of(typedAttribute.kind)) {
                    case 0 -> new Attribute2(keyBytes, new ByteValue(StringEncoder.encodeUtf8((String) value), 1));
                    case 1 -> new Attribute2(keyBytes, new BooleanValue(((Boolean) value).booleanValue()));
                    case 2 -> new Attribute2(keyBytes, new LongValue(((Long) value).longValue()));
                    case 3 -> new Attribute2(keyBytes, new DoubleValue(((Double) value).doubleValue()));
                    case 4 -> new Attribute2(keyBytes, ListValue.of((List) value, new ListConverter(0)));
                    case 5 -> new Attribute2(keyBytes, ListValue.of((List) value, new ListConverter(1)));
                    case 6 -> new Attribute2(keyBytes, ListValue.of((List) value, new ListConverter(2)));
                    case 7 -> new Attribute2(keyBytes, ListValue.of((List) value, new ListConverter(3)));
                    case 8 -> {
                        // nested attributes are converted recursively
                        AttributeMap nested = (AttributeMap) value;
                        Attribute2[] nestedAttributes;
                        // An empty nested map reuses the shared empty array. Otherwise an array of
                        // exactly size() slots is filled by a mode-0 consumer; for example, a
                        // nested map of 3 entries yields a 3-slot array wrapped in a KeyValueList.
                        if (nested.isEmpty()) {
                            nestedAttributes = EmptyArrays.EMPTY_ATTRIBUTES;
                        } else {
                            nestedAttributes = new Attribute2[nested.size()];
                            nested.forEach(new AttributeConsumer(nestedAttributes, 0));
                        }
                        yield new Attribute2(keyBytes, new ListValue(new KeyValueList(nestedAttributes), (byte) 0));
                    }
                    default -> throw new IllegalArgumentException("Unsupported attribute type.");
                };
                this.attributes[i] = attribute2;
                return;
            }
            default: {
                CachedAttributeKey attributeKey = (CachedAttributeKey) key;
                int i = this.index;
                this.index = i + 1;
                byte[] keyBytes;
                // Empty names use the shared empty key bytes, as in mode 0.
                if (attributeKey.name.isEmpty()) {
                    keyBytes = Attribute2.EMPTY_BYTES;
                } else {
                    keyBytes = attributeKey.keyUtf8;
                    if (keyBytes == null) {
                        // encode the key once and cache it
                        keyBytes = attributeKey.name.getBytes(StandardCharsets.UTF_8);
                        attributeKey.keyUtf8 = keyBytes;
                    }
                }

                // This branch has no case 8, so an ordinal of 8 or more ends in the
                // IllegalArgumentException.
                Attribute2 attribute2 = switch (attributeKey.kind.ordinal()) {
                    case 0 -> new Attribute2(keyBytes, new ByteValue(StringEncoder.encodeUtf8((String) value), 1));
                    case 1 -> new Attribute2(keyBytes, new BooleanValue(((Boolean) value).booleanValue()));
                    case 2 -> new Attribute2(keyBytes, new LongValue(((Long) value).longValue()));
                    case 3 -> new Attribute2(keyBytes, new DoubleValue(((Double) value).doubleValue()));
                    case 4 -> new Attribute2(keyBytes, ListValue.of((List) value, new ListConverter(0)));
                    case 5 -> new Attribute2(keyBytes, ListValue.of((List) value, new ListConverter(1)));
                    case 6 -> new Attribute2(keyBytes, ListValue.of((List) value, new ListConverter(2)));
                    case 7 -> new Attribute2(keyBytes, ListValue.of((List) value, new ListConverter(3)));
                    default -> throw new IllegalArgumentException("Unsupported attribute type.");
                };
                this.attributes[i] = attribute2;
                return;
            }
        }
    }

    /**
     * Returns a consumer that runs this one and then the given one.
     */
    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
