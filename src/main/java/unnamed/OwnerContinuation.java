/*
 * Continuation for a suspending ChartRenderer call, with savedState keeping the renderer across a
 * suspension. invokeSuspend stores the resumed value, flags the call as resumed, and re-enters
 * ChartRenderer.execute with this object.
 */
package unnamed;

public final class OwnerContinuation extends BaseContinuation {
    public final ChartRenderer owner;
    public Object result;
    public int suspendFlags;
    public ChartRenderer savedState;
    public OwnerContinuation(ChartRenderer renderer, BaseContinuation completion) {
        super(completion);
        this.owner = renderer;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call
        this.suspendFlags |= 0x80000000;
        ChartRenderer owner = this.owner;
        Object outcome = ChartRenderer.execute(owner, this);
        return outcome;
    }
}
