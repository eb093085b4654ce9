/*
 * Holds the resumption state for a suspended scrollToPage(0, 0f) call on pagerState.
 */
package unnamed;

import com.google.accompanist.pager.PagerState;

public final class ScrollToPageContinuation extends InterceptingContinuation {

    public final PagerState pagerState;
    public Object result;
    public int labelBits;
    public float startOffset;
    public PagerState previousState;

    public ScrollToPageContinuation(PagerState pagerState, ContinuationHandle completion) {
        super(completion);
        this.pagerState = pagerState;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed result and sets the top bit of labelBits before calling scrollToPage
        // again with this object as its continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.pagerState.scrollToPage(0, 0f, this);
    }
}
