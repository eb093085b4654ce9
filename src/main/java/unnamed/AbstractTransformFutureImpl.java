/*
 * Completes this future, through set, with the result of applying a Guava Function to the input
 * future's value.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

public final class AbstractTransformFutureImpl extends AbstractFutureTransform {

    public AbstractTransformFutureImpl(ListenableFuture input, Object function) {
        super(input, function);
    }

    @Override
    public final Object applyFunction(Object function, Object t) {
        // The stored function must be a Guava Function; any other type fails here with
        // ClassCastException.
        return ((Function) function).apply(t);
    }

    @Override
    public final void deliverResult(Object t) {
        set(t);
    }
}
