package unnamed;

import com.google.android.play.core.ktx.ReviewManagerKtxKt;

public final class RequestReviewContinuation extends InterceptingContinuation {
    public int label;
    public Object result;

    public RequestReviewContinuation(ContinuationHandle continuationHandle) {
        super(continuationHandle);
    }

    /**
     * Re-enters requestReview with this continuation to resume the suspended call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of the label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return ReviewManagerKtxKt.requestReview(null, this);
    }
}
