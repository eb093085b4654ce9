package unnamed;

public final class EmitContinuation5 extends InterceptingContinuation {
    public Object result;
    public int label;
    public final ValueCollector flow;

    public EmitContinuation5(ValueCollector flowCollector, ContinuationHandle continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label as a resume marker before re-entering emit with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
