/*
 * Recovers a failed input future by passing the failure to an AsyncFunction and then completing
 * with whatever future that function returns; transform builds the replacement future and
 * setResult makes this future follow it.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncTransformFuture extends FallbackFuture {
    public AsyncTransformFuture(ListenableFuture listenableFuture, Class exceptionType, Object fallback) {
        super(listenableFuture, exceptionType, fallback);
    }

    @Override
    public final Object transform(Object function, Throwable failure) {
        try {
            AsyncFunction asyncFunction = (AsyncFunction) function;
            ListenableFuture apply = asyncFunction.apply(failure);
            // A null return is rejected with a NullPointerException naming the function, since
            // there would be no future to follow.
            Preconditions.checkNotNull(apply, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFunction);
            return apply;
        } catch (Throwable thrown) {
            // Checked exceptions from apply pass through unwrapped; the throw keyword only tells
            // the compiler this path ends, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void setResult(Object result) {
        ListenableFuture listenableFuture = (ListenableFuture) result;
        setFuture(listenableFuture);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
