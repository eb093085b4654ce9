/*
 * Produces a SessionSnapshot from the values handed to the superclass plus data from an optional
 * parent AttributeMap. The parent's attribute snapshot and its totalAdded count are both read
 * while holding this builder's lock, so build and attributesSnapshot calls on the same builder do
 * not interleave. Without a parent, the snapshot gets an empty attribute array and a count of 0.
 */
package unnamed;

/**
 * Session builder whose snapshot and attribute access are synchronized on an internal lock.
 */
public final class LockedSessionBuilder extends AbstractSessionBuilder {
    /**
     * Monitor object for this builder; Java monitors are reentrant, so build can call
     * attributesSnapshot while it already holds the lock.
     */
    public final Object lock = new Object();

    public final AttributeMap parent;

    public LockedSessionBuilder(
            ElementKey elementKey,
            ElementType elementType,
            long epochNanos,
            long observedEpochNanos,
            SpanContextHolder sessionContext,
            Severity severity,
            LogBody body,
            AttributeMap parent) {
        super(
                elementKey,
                elementType,
                epochNanos,
                observedEpochNanos,
                sessionContext,
                severity,
                body,
                null);
        this.parent = parent;
    }

    @Override
    public final KeyedElement build() {
        synchronized (lock) {
            AttributesArray attributes = attributesSnapshot();
            return new SessionSnapshot(
                    elementKey,
                    elementType,
                    epochNanos,
                    observedEpochNanos,
                    sessionContext,
                    severity,
                    parent == null ? 0 : parent.totalAdded,
                    attributes,
                    body);
        }
    }

    public final AttributesArray attributesSnapshot() {
        synchronized (lock) {
            return parent != null ? parent.snapshot() : AttributesArray.EMPTY;
        }
    }
}
