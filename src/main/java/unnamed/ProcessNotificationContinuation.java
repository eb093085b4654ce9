package unnamed;

/**
 * Resume point for a suspended notification process call.
 */
public final class ProcessNotificationContinuation extends InterceptingContinuation {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume. The call then reports whatever Action3.suspendWith returns,
        // whether a result or the suspended marker.
        this.label |= Integer.MIN_VALUE;
        return Action3.suspendWith(null, this);
    }

    public ProcessNotificationContinuation(ContinuationHandle continuation) {
        super(continuation);
    }
}
