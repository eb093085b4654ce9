/*
 * Continuation frame that stores the value it is resumed with and re-enters ValueCollector.emit,
 * passing itself as the continuation.
 */
package unnamed;

public final class CollectorContinuation extends InterceptingContinuation {
    public final ValueCollector collector;
    public Object result;
    public int label;

    public CollectorContinuation(ValueCollector collector, ContinuationHandle continuationHandle) {
        super(continuationHandle);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering emit, and the other bits of label are
        // kept.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
