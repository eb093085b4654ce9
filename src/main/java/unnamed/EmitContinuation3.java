/*
 * Continuation used by MappingFlowCollector.emit. On resumption it stores the resumed value in
 * result and sets the top bit of label. It then re-enters owner.emit with null and itself.
 */
package unnamed;

public final class EmitContinuation3 extends InterceptingContinuation {
    public Object result;
    public int label;
    public final MappingFlowCollector owner;

    public EmitContinuation3(MappingFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
