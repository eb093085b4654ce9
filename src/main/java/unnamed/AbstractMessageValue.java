/*
 * Base MessageValue whose accessors all fail with MessageTypeCastException until a subclass
 * overrides them. Each as-prefixed interface method except asTypedValue delegates to the matching
 * unprefixed method. A concrete value type therefore overrides one method, such as arrayValue, and
 * both arrayValue and asArrayValue succeed.
 */
package unnamed;

import org.msgpack.core.MessageTypeCastException;

public abstract class AbstractMessageValue implements MessageValue {
    @Override
    public TypedMessageValue asTypedValue() {
        throw new MessageTypeCastException();
    }

    /**
     * Routes through asTypedValue, so overriding that one method also enables this conversion.
     */
    @Override
    public TypedMessageValue toTypedValue() {
        return asTypedValue();
    }

    @Override
    public StringMessageValue asStringValue() {
        return stringValue();
    }

    @Override
    public RawMessageValue asRawValue() {
        return rawValue();
    }

    public BinaryMessageValue binaryValue() {
        throw new MessageTypeCastException();
    }

    /**
     * Widens the BinaryMessageValue from binaryValue to the BinaryLikeValue return type; it still
     * throws unless binaryValue is overridden.
     */
    @Override
    public BinaryLikeValue asBinaryValue() {
        return binaryValue();
    }

    public StringMessageValue stringValue() {
        throw new MessageTypeCastException();
    }

    public ExtensionMessageValue extensionValue() {
        throw new MessageTypeCastException();
    }

    @Override
    public ArrayMessageValue asArrayValue() {
        return arrayValue();
    }

    public ArrayMessageValue arrayValue() {
        throw new MessageTypeCastException();
    }

    public MapMessageValue mapValue() {
        throw new MessageTypeCastException();
    }

    @Override
    public TimestampMessageValue asTimestampValue() {
        return timestampValue();
    }

    public TimestampMessageValue timestampValue() {
        throw new MessageTypeCastException();
    }

    public RawMessageValue rawValue() {
        throw new MessageTypeCastException();
    }

    @Override
    public MapMessageValue asMapValue() {
        return mapValue();
    }

    @Override
    public ExtensionMessageValue asExtensionValue() {
        return extensionValue();
    }
}
