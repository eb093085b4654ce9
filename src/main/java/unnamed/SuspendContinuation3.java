/*
 * Continuation that stores the resumed result, sets the sign bit of label, and then re-enters
 * BlockchainFetcher.fetch with null arguments and itself.
 */
package unnamed;

public final class SuspendContinuation3 extends InterceptingContinuation {
    public Object result;
    public int label;
    public final BlockchainFetcher owner;

    public SuspendContinuation3(BlockchainFetcher owner, InterceptingContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}
