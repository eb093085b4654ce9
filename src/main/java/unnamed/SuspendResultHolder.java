/*
 * A resumable frame: invokeSuspend records the result and re-enters the owner's handle method with
 * this object.
 */
package unnamed;

public final class SuspendResultHolder extends InterceptingContinuation {
    public Object result;
    public final SuspendHandler owner;
    public int label;

    public SuspendResultHolder(SuspendHandler suspendHandler, InterceptingContinuation interceptingContinuation) {
        super(interceptingContinuation);
        this.owner = suspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(this);
    }
}
