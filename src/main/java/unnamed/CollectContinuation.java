/*
 * Continuation used when an emit into a FlowCollector2 resumes: invokeSuspend stores the value it
 * is resumed with, sets the sign bit of state and calls flow.emit(null, this) again, returning
 * what that call returns.
 */
package unnamed;

public final class CollectContinuation extends InterceptingContinuation
{
    public Object result;
    public int state;
    public final FlowCollector2 flow;
    
    public CollectContinuation(final FlowCollector2 flow, final ContinuationHandle continuationHandle) {
        super(continuationHandle);
        this.flow = flow;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        result = this.flow.emit(null, this);
        return result;
    }
}
