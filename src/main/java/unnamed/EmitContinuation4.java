/*
 * Continuation for a suspended emit on FlowCollector2; resuming it records the result and
 * re-enters owner.emit with itself.
 */
package unnamed;

public final class EmitContinuation4 extends InterceptingContinuation {
    public Object result;
    public int label;
    public final FlowCollector2 owner;

    public EmitContinuation4(FlowCollector2 flowCollector2, ContinuationHandle continuationHandle) {
        super(continuationHandle);
        this.owner = flowCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping the lower bits, before emit sees this object again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
