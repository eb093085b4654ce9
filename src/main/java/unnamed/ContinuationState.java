/*
 * Continuation state for PairLoader.load. It carries the resume label, the saved key and Pair
 * arrays, and the value the last suspension produced.
 */
package unnamed;

import kotlin.Pair;

public final class ContinuationState extends InterceptingContinuation {
    public String key;
    public int label;
    public Pair[] others;
    public Pair[] pairs;
    public Object result;
    public final PairLoader owner;

    public ContinuationState(PairLoader pairLoader, InterceptingContinuation interceptingContinuation) {
        super(interceptingContinuation);
        this.owner = pairLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // load reads the stored result when it resumes at the saved label.
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
