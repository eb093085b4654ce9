/*
 * One link in a future chain. doTransform applies an AsyncFunction to the input and returns the
 * future it produces, and setResult makes that future this step's outcome through setFuture.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureChainStep extends AbstractFutureTransform {
    public FutureChainStep(ListenableFuture future, Object input) {
        super(future, input);
    }

    public final void setResult(Object obj) {
        setFuture((ListenableFuture) obj);
    }

    public final Object doTransform(Object obj, Object obj1) {
        try {
            obj = (AsyncFunction) obj;
            obj1 = ((AsyncFunction) (obj)).apply(obj1);
            // A null return is rejected with a NullPointerException whose message names the
            // function.
            Preconditions.checkNotNull(obj1, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", obj);
            return obj1;
        } catch (Throwable thrown) {
            // Checked exceptions from apply are rethrown as they are, without wrapping. The
            // generic cast in sneakyThrow lets them pass as unchecked.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
