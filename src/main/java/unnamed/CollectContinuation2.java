/*
 * Continuation frame for a ValueCollector's emit call. On resume it stores the incoming value in
 * result, sets the sign bit of label, and calls emit again with a null value and itself.
 */
package unnamed;

public final class CollectContinuation2 extends InterceptingContinuation {
    public final ValueCollector collector;
    public Object result;
    public int label;

    public CollectContinuation2(ValueCollector valueCollector, ContinuationHandle continuationHandle) {
        super(continuationHandle);
        this.collector = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        ValueCollector valueCollector = collector;
        return valueCollector.emit(null, this);
    }
}
