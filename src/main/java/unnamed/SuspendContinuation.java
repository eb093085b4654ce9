/*
 * Continuation for a SuspendingOperation: when resumed, it stores the result, sets the sign bit of
 * label, and calls execute again with null and itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends InterceptingContinuation {
    public int label;
    public final SuspendingOperation operation;
    public Object result;

    public SuspendContinuation(SuspendingOperation operation, InterceptingContinuation continuation) {
        super(continuation);
        this.operation = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.operation.execute(null, this);
    }
}
