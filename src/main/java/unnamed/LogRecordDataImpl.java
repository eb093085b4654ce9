/*
 * Immutable holder for one log record: resource, instrumentation scope, two epoch-nanosecond
 * timestamps, span context, severity and its text, an attribute set with a total count, a body and
 * an event name. Getters return the stored fields unchanged. The exception is
 * getConvertedAttributes, which builds a new AttributesArray by passing each usable attribute key
 * through ValueUtils.mapAttribute. equals and hashCode cover all eleven fields in the same order,
 * treating severityText, bodyValue and eventName as nullable and the others as non-null.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRecordDataImpl implements LogRecordData {
    public final ElementKey resource;
    public final ElementType instrumentationScopeInfo;
    public final long timestampEpochNanos;
    public final long observedTimestampEpochNanos;
    public final SpanContext spanContext;
    public final Severity severity;
    public final String severityText;
    /**
     * Stored as given; nothing here derives it from attributes, so it can differ from the number
     * of pairs held.
     */
    public final int totalAttributeCount;
    public final SortedImmutableSet attributes;
    public final BodyValue bodyValue;
    public final String eventName;

    public LogRecordDataImpl(
            ElementKey resource,
            ElementType instrumentationScopeInfo,
            long timestampEpochNanos,
            long observedTimestampEpochNanos,
            SpanContext spanContext,
            Severity severity,
            String severityText,
            int totalAttributeCount,
            SortedImmutableSet attributes,
            BodyValue bodyValue,
            String eventName) {
        this.resource = resource;
        this.instrumentationScopeInfo = instrumentationScopeInfo;
        this.timestampEpochNanos = timestampEpochNanos;
        this.observedTimestampEpochNanos = observedTimestampEpochNanos;
        this.spanContext = spanContext;
        this.severity = severity;
        this.severityText = severityText;
        this.totalAttributeCount = totalAttributeCount;
        this.attributes = attributes;
        this.bodyValue = bodyValue;
        this.eventName = eventName;
    }

    @Override
    public ElementKey getResource() {
        return this.resource;
    }

    @Override
    public ElementType getInstrumentationScopeInfo() {
        return this.instrumentationScopeInfo;
    }

    @Override
    public long getTimestampEpochNanos() {
        return this.timestampEpochNanos;
    }

    @Override
    public long getObservedTimestampEpochNanos() {
        return this.observedTimestampEpochNanos;
    }

    /**
     * The SpanContext field is returned through the SpanContextHolder type that the interface
     * declares.
     */
    @Override
    public SpanContextHolder getSpanContext() {
        return this.spanContext;
    }

    @Override
    public Severity getSeverity() {
        return this.severity;
    }

    @Override
    public String getSeverityText() {
        return this.severityText;
    }

    @Override
    public AttributeContainer getAttributes() {
        return this.attributes;
    }

    @Override
    public Attributes getConvertedAttributes() {
        // Keys and values alternate in the backing array; keys with an empty name are skipped.
        ArrayList list = new ArrayList();
        // Walks the pairs two entries at a time; data must have even length, or reading index i +
        // 1 at the last key throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < this.attributes.data.length; i += 2) {
            TypedAttribute key = (TypedAttribute) this.attributes.data[i];
            Object value = this.attributes.data[i + 1];
            // Null keys and null values are dropped as well, so only complete pairs reach the
            // mapping step.
            if (key != null && !key.name.isEmpty() && value != null) {
                ValueAttribute proto = ValueUtils.mapAttribute(key);
                // This name is checked separately from the source key's name, so a pair survives
                // only if both names are non-empty.
                if (!proto.name.isEmpty()) {
                    list.add(proto);
                    list.add(value);
                }
            }
        }

        AttributesArray result;
        // Exactly one surviving pair takes the constructor without a comparator; for example, data
        // [a, 1, b, null] keeps only a, the list becomes [mapped a, 1], and its size is 2. Any
        // other count, zero included, takes the branch below.
        if (list.size() == 2 && list.get(0) != null) {
            result = new AttributesArray(list.toArray());
        } else {
            Object[] array = list.toArray();
            // Clears any mapped key whose name is empty before the array is handed over together
            // with AttributesArray.KEY_COMPARATOR.
            for (int i = 0; i < array.length; i += 2) {
                ValueAttribute key = (ValueAttribute) array[i];
                if (key != null && key.name.isEmpty()) {
                    array[i] = null;
                }
            }
            result = new AttributesArray(AttributesArray.KEY_COMPARATOR, array);
        }
        return result;
    }

    @Override
    public int getTotalAttributeCount() {
        return this.totalAttributeCount;
    }

    @Override
    public BodyValue getBodyValue() {
        return this.bodyValue;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public String toString() {
        // Lists every field by name; null fields print as null through string concatenation.
        return "LogRecordDataImpl{resource="
                + this.resource
                + ", instrumentationScopeInfo="
                + this.instrumentationScopeInfo
                + ", timestampEpochNanos="
                + this.timestampEpochNanos
                + ", observedTimestampEpochNanos="
                + this.observedTimestampEpochNanos
                + ", spanContext="
                + this.spanContext
                + ", severity="
                + this.severity
                + ", severityText="
                + this.severityText
                + ", totalAttributeCount="
                + this.totalAttributeCount
                + ", attributes="
                + this.attributes
                + ", bodyValue="
                + this.bodyValue
                + ", eventName="
                + this.eventName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; any object that is not a LogRecordDataImpl, null
        // included, is never equal.
        if (o == this) {
            return true;
        } else if (o instanceof LogRecordDataImpl) {
            LogRecordDataImpl that = (LogRecordDataImpl) o;
            // resource, instrumentationScopeInfo, spanContext, severity and attributes are
            // dereferenced directly, so a null in any of them on this object throws
            // NullPointerException; the timestamps and the count compare by value.
            return this.resource.equals(that.resource)
                    && this.instrumentationScopeInfo.equals(that.instrumentationScopeInfo)
                    && this.timestampEpochNanos == that.timestampEpochNanos
                    && this.observedTimestampEpochNanos == that.observedTimestampEpochNanos
                    && this.spanContext.equals(that.spanContext)
                    && this.severity.equals(that.severity)
                    && (this.severityText == null ? that.severityText == null : this.severityText.equals(that.severityText))
                    && this.totalAttributeCount == that.totalAttributeCount
                    && this.attributes.equals(that.attributes)
                    && (this.bodyValue == null ? that.bodyValue == null : this.bodyValue.equals(that.bodyValue))
                    && (this.eventName == null ? that.eventName == null : this.eventName.equals(that.eventName));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash, in the order equals uses, so equal
        // records hash equally; a null nullable field adds 0.
        int h = 1;
        h *= 1000003;
        h ^= this.resource.hashCode();
        h *= 1000003;
        h ^= this.instrumentationScopeInfo.hashCode();
        h *= 1000003;
        // Folds the 64-bit value into 32 bits by XORing its high and low halves; for example,
        // 0x100000002 gives 2 ^ 1 = 3.
        h ^= (int) (this.timestampEpochNanos ^ this.timestampEpochNanos >>> 32);
        h *= 1000003;
        h ^= (int) (this.observedTimestampEpochNanos ^ this.observedTimestampEpochNanos >>> 32);
        h *= 1000003;
        h ^= this.spanContext.hashCode();
        h *= 1000003;
        h ^= this.severity.hashCode();
        h *= 1000003;
        h ^= this.severityText == null ? 0 : this.severityText.hashCode();
        h *= 1000003;
        h ^= this.totalAttributeCount;
        h *= 1000003;
        h ^= this.attributes.hashCode();
        h *= 1000003;
        h ^= this.bodyValue == null ? 0 : this.bodyValue.hashCode();
        h *= 1000003;
        h ^= this.eventName == null ? 0 : this.eventName.hashCode();
        return h;
    }
}
