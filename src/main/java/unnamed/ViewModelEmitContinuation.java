/*
 * Holds the state for a ValueCollector's suspending emit. On resume it saves the result, sets the
 * top bit of label and calls emit again with a null value and itself.
 */
package unnamed;

public final class ViewModelEmitContinuation extends InterceptingContinuation {

    public final ValueCollector collector;
    public Object result;
    public int label;

    public ViewModelEmitContinuation(ValueCollector viewModelAtomValueCollector, ContinuationHandle continuation) {
        super(continuation);
        this.collector = viewModelAtomValueCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return collector.emit((Object) null, this);
    }
}
