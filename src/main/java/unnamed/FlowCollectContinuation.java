/*
 * Continuation used by FlowCollector2.emit. When resumed, it saves the resumed value in result and
 * sets the top bit of label. It then calls owner.emit again with null and itself.
 */
package unnamed;

public final class FlowCollectContinuation extends InterceptingContinuation {
    public Object result;
    public int label;
    public final FlowCollector2 owner;

    public FlowCollectContinuation(FlowCollector2 flowCollector2, Continuation continuation) {
        super(continuation);
        this.owner = flowCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
