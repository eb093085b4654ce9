/*
 * Stands between an upstream source and a downstream observer, passing itself downstream on
 * subscribe and forwarding dispose and isDisposed to the upstream. The done flag closes every
 * path: once the first item, completion or an error has been handled, later signals are dropped or
 * reported aside.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Emits the first item of the source and completes. If the source completes without items, emits
 * the default value when it is not null, or fails with NoSuchElementException when
 * {@code failOnEmptySource} is set.
 */
public final class SingleElementSubscriber2 implements Observer2, Disposable2 {

    public final Object defaultValue;
    public final boolean failOnEmptySource;
    public final Observer2 downstream;

    public Disposable2 upstream;
    public boolean done;

    public long counter;

    public SingleElementSubscriber2(final Observer2 downstream, final Object defaultValue, final boolean failOnEmptySource) {
        this.downstream = downstream;
        this.defaultValue = defaultValue;
        this.failOnEmptySource = failOnEmptySource;
    }

    @Override
    public void dispose() {
        // Needs onSubscribe to have run first; upstream is null before that.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;

            final Object b = defaultValue;

            // Example: a null default with failOnEmptySource false sends only onComplete
            // downstream.
            if (b == null && failOnEmptySource) {
                downstream.onError(new NoSuchElementException());
            } else {
                if (b != null) {
                    downstream.onNext(b);
                }
                downstream.onComplete();
            }
        }
    }

    @Override
    public void onError(final Throwable e) {
        if (done) {
            // Errors that arrive after termination go to GlideConstants.reportError, so downstream
            // sees at most one terminal signal.
            GlideConstants.reportError(e);
        } else {
            done = true;
            downstream.onError(e);
        }
    }

    @Override
    public void onNext(final Object t) {
        if (done) {
            return;
        }

        long c = counter;
        if (c == 0) {
            done = true;
            // Stops the source before emitting, since no further items are wanted.
            upstream.dispose();
            downstream.onNext(t);
            downstream.onComplete();
            return;
        }
        counter = c + 1;
    }

    @Override
    public void onSubscribe(final Disposable2 d) {
        // The upstream is stored and announced downstream only when DisposableChecks.validate
        // accepts d.
        if (DisposableChecks.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }
}
