/*
 * Holds the resume state for a suspended fetchBalance call. invokeSuspend stores the incoming
 * result and sets the sign bit of label. It then calls fetchBalance again, with null arguments and
 * this object as the continuation.
 */
package unnamed;

public final class ContinuationWrapper extends InterceptingContinuation {
    public CapturedValue captured;
    public Object result;
    public int label;
    public final BalanceFetcher fetcher;

    public ContinuationWrapper(BalanceFetcher balanceFetcher, InterceptingContinuation continuation) {
        super(continuation);
        this.fetcher = balanceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetchBalance(null, null, null, this);
    }
}
