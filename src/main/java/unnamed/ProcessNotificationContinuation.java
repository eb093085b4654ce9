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
        // The sign bit marks a resume. The call then always reports that it is suspended, whatever
        // Action3.suspendWith returns.
        this.label |= Integer.MIN_VALUE;
        Action3.suspendWith(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public ProcessNotificationContinuation(ContinuationHandle continuation) {
        super(continuation);
    }
}
