/*
 * Holds the state for a ResponseIdFilter's suspending emit. On resume it stores the result and
 * calls emit again, passing itself.
 */
package unnamed;

public final class EmitContinuation2 extends InterceptingContinuation {

    public final ResponseIdFilter collector;
    public Object result;
    public int label;

    public EmitContinuation2(ResponseIdFilter eventDrivenQueriesPlugin, ContinuationHandle continuation) {
        super(continuation);
        this.collector = eventDrivenQueriesPlugin;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label is set here. The lower bits keep whatever state they already
        // held.
        label |= Integer.MIN_VALUE;
        return collector.emit((Object) null, this);
    }
}
