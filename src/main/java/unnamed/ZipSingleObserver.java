/*
 * Observes one source of a zip. It stores its result in the coordinator's shared values array at
 * its own index, and whichever observer brings the coordinator's count to zero applies the zipper
 * and emits the result; errors go to the coordinator with the index.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ZipSingleObserver extends AtomicReference implements Cancellable2 {
        private static final long serialVersionUID = 3323743579927613702L;
        public final int index;
        public final ZipCoordinator parent;

        public ZipSingleObserver(ZipCoordinator coordinator, int i) {
            this.parent = coordinator;
            this.index = i;
        }

        @Override
        public final void onSubscribe(Disposable2 disposable2) {
            // The AtomicReference this class extends holds the upstream disposable, set once.
            DisposableHelper.setOnce(this, disposable2);
        }

        @Override
        public final void onSuccess(Object obj) {
            ZipCoordinator coordinator = this.parent;
            Cancellable2 cancellable2 = coordinator.downstream;
            Object[] values = coordinator.values;
            values[this.index] = obj;
            // Only the call that drops the count to zero runs the zipper; earlier successes just
            // store their value.
            if (coordinator.decrementAndGet() == 0) {
                try {
                    obj = coordinator.zipper.apply(values);
                    Preconditions2.requireNonNull(obj, "The zipper returned a null value");
                } catch (Throwable error) {
                    // A throw from the zipper or from the null check goes downstream as an error
                    // instead of a success.
                    ResultKt.throwIfFatal(error);
                    cancellable2.onError(error);
                    return;
                }
                cancellable2.onSuccess(obj);
            }
        }

        @Override
        public final void onError(Throwable error) {
            this.parent.innerError(this.index, error);
        }
    }
