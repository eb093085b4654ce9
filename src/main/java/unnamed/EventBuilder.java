/*
 * Collects a log record's name, severity, timestamp, body and attributes through chained setters,
 * then emit hands a finished record to the processor of the shared logger state. The
 * ProviderResult and RecordBuilderBase setter families write the same fields, so they can be mixed
 * in any order before emit. Attributes pass through putEntry, which drops bad entries and creates
 * the attribute map on first use. emit does nothing once the logger state holds a shutdown result.
 */
package unnamed;

import j$.time.Clock;
import j$.time.Instant;

import java.util.concurrent.TimeUnit;

public final class EventBuilder
        extends RecordBuilderBase
        implements ProviderResult {
    public AttributeMap extras;

    public EventBuilder(SharedLoggerState loggerState, ElementType elementType) {
        super(loggerState, elementType);
    }

    @Override // unnamed.ProviderResult
    public final ProviderResult setTimestamp(Instant instant) {
        super.withTimestamp(instant);
        return this;
    }

    @Override // unnamed.ProviderResult
    public final ProviderResult setContext(final Payload context) {
        if (context != null && !context.isEmpty()) {
            // Each entry of a non-empty context is fed back into this builder through an
            // IndexedConsumer; a null or empty context leaves the builder unchanged.
            context.forEach(new IndexedConsumer(this, 3));
        }
        return this;
    }

    @Override // unnamed.ProviderResult
    public final ProviderResult setName(String name) {
        super.withName(name);
        return this;
    }

    @Override // unnamed.ProviderResult
    public final ProviderResult putAttribute(TypedAttribute key, Object value) {
        putEntry(key, value);
        return this;
    }

    @Override // unnamed.ProviderResult
    public final ProviderResult setLevel(Severity level) {
        this.severity = level;
        return this;
    }

    @Override // unnamed.ProviderResult
    public final void emit() {
        SharedLoggerState loggerState = this.loggerState;
        // Once shutdownResult is set, the record is dropped without any error.
        if (loggerState.shutdownResult == null) {
            Context context = MiscUtils.getCurrentScope();
            // The observed time is read now from the UTC clock and turned into nanoseconds since
            // the epoch; 2 seconds plus 500 nanos gives 2000000500.
            Instant instant = Clock.systemUTC().instant();
            DefaultValues defaultValues = (DefaultValues) loggerState.defaultsSupplier.get();
            // The span comes from the SpanHolder found in the current context. The record carries
            // both the timestamp set earlier and the observed time just computed.
            loggerState.processor.onEmit(context, new LockedSessionBuilder(loggerState.resource, this.elementType, this.timestampNanos, TimeUnit.SECONDS.toNanos(instant.getEpochSecond()) + instant.getNano(), ((SpanHolder) StringHelpers.findContextValue(context)).span, this.severity, this.result, this.extras));
        }
    }

    @Override // unnamed.RecordBuilderBase
    public final RecordBuilderBase withAttribute(TypedAttribute key, Object value) {
        putEntry(key, value);
        return this;
    }

    @Override // unnamed.RecordBuilderBase
    public final RecordBuilderBase withResult(RecordBody result) {
        this.result = result;
        return this;
    }

    @Override // unnamed.RecordBuilderBase
    public final RecordBuilderBase withName(String name) {
        super.withName(name);
        return this;
    }

    @Override // unnamed.RecordBuilderBase
    public final RecordBuilderBase withLevel(Severity level) {
        this.severity = level;
        return this;
    }

    @Override // unnamed.RecordBuilderBase
    public final RecordBuilderBase withTimestamp(Instant timestamp) {
        super.withTimestamp(timestamp);
        return this;
    }

    public final void putEntry(TypedAttribute key, Object value) {
        // Invalid entries are skipped silently: a null key, a key with an empty name, or a null
        // value. A key whose mapped attribute has an empty name is skipped too.
        if (key != null && !key.name.isEmpty() && value != null) {
            ValueAttribute mapAttribute = ValueUtils.mapAttribute(key);
            if (!mapAttribute.name.isEmpty()) {
                // The map is created lazily, with 128 and the defaults' attributeLimit as its
                // arguments, so a builder that never gets an attribute allocates none.
                if (this.extras == null) {
                    DefaultValues defaultValues = this.defaults;
                    int i = defaultValues.attributeLimit;
                    this.extras = new AttributeMap(128, i);
                }
                this.extras.put(mapAttribute, value);
            }
        }
    }
}
