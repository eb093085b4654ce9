/*
 * Continuation that resumes a suspended emit on its ValueCollector by storing the result and
 * calling emit again with itself.
 */
package unnamed;

public final class FlowEmitContinuation extends InterceptingContinuation {
    public Object result;
    public int label;
    public final ValueCollector flow;

    public FlowEmitContinuation(ValueCollector collector, ContinuationHandle continuationHandle2) {
        super(continuationHandle2);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label on every resumption and leaves the lower bits unchanged, then
        // re-enters emit with a null value.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
