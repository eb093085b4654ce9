/*
 * Resumes ValueCollector.emit: invokeSuspend stores the result, sets the top bit of label, and
 * calls emit again with a null value and this object.
 */
package unnamed;

public final class EmitContinuation extends InterceptingContinuation {
    public Object result;

    public final ValueCollector owner;

    public int label;

    public EmitContinuation(ValueCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
