/*
 * Implements several single-use observer stages in one class, with the integer kind choosing at
 * construction which behaviour every callback follows. Each instance sits between an upstream
 * source and a downstream observer whose type is fixed by the kind. It keeps the upstream's
 * Disposable2 in upstream after onSubscribe. It forwards or transforms signals using payload,
 * which holds the callback object, function, fallback value or collection buffer for that kind.
 * The expected order is onSubscribe first, then onNext or onSuccess signals, then one onComplete
 * or onError, while dispose may arrive from downstream at any time. Several kinds swap upstream
 * for DISPOSED when they terminate, so later signals can be recognised and dropped or reported.
 */
package unnamed;

import com.zalveria.android.util.RxUtilKt$sam$i$io_reactivex_functions_BiConsumer$0;

import io.reactivex.exceptions.CompositeException;

import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * The kind-to-role mapping shows only in the casts inside each switch. Kind 0 talks to a
 * CompletableObserver2, kinds 1 to 6 to a MaybeObserver2, kinds 8 and 9 to an Observer2, and kind
 * 7 and any unlisted kind to a Cancellable2.
 */
public final class ChainedObserver implements CompletableObserver2, Disposable2, MaybeObserver2,
                                        Cancellable2, Observer2 {

    /**
     * Set once in a constructor; any value outside 0 to 9 falls to the default branches, which
     * treat payload as a Collection buffer.
     */
    public final int kind;
    /**
     * Cast to a different observer interface per kind, so pairing a kind with the wrong downstream
     * type fails with ClassCastException at the first cast.
     */
    public final Object downstream;
    /**
     * Holds DoCallbacks for kind 0, DoOnSuccessCallbacks for kind 6, a callback or function for
     * kinds 1 to 5 and 8, a fallback value for kind 7, and a Collection for kind 9 and unlisted
     * kinds; the buffer kinds null it after emitting or failing.
     */
    public Object payload;
    /**
     * Null until onSubscribe stores a Disposable2; dispose and isDisposed dereference it, so
     * calling them before onSubscribe throws NullPointerException.
     */
    public Disposable2 upstream;

    /**
     * Builds a kind 0 stage that runs the DoCallbacks hooks around a CompletableObserver2.
     */
    public ChainedObserver(final DoCallbacks par, final CompletableObserver2 o) {
        this.kind = 0;
        this.payload = par;
        this.downstream = o;
    }



    /**
     * Marks upstream DISPOSED before forwarding, so that for kind 6 a later onError is reported
     * through GlideConstants.reportError and a later onSuccess is dropped instead of reaching
     * downstream.
     */
    public void disposeAndError(final Throwable e) {
        upstream = DisposableHelper2.DISPOSED;
        ((MaybeObserver2)downstream).onError(e);
    }

    @Override
    public final void dispose() {

        // Every branch disposes upstream; they differ only in whether a hook runs first and
        // whether upstream is then replaced with DISPOSED.
        switch (kind) {

            default: upstream.dispose();
                break;

            // The onDispose hook runs before upstream is disposed; a non-fatal exception from it
            // is reported and does not stop the upstream disposal.
            case 0:
                try {
                    ((DoCallbacks) payload).onDispose.run();
                } catch (final Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    GlideConstants.reportError(ex);
                }
                upstream.dispose();
                break;

            case 1: upstream.dispose();
                upstream = DisposableHelper2.DISPOSED;
                break;

            // Reads the reference into a local and swaps in DISPOSED before disposing, so the
            // field already holds DISPOSED while the old upstream is being disposed.
            case 2: {
                final Disposable2 upstream1 = this.upstream;
                this.upstream = DisposableHelper2.DISPOSED;
                upstream1.dispose();
            }
            break;

            case 3: {
                final Disposable2 upstream1 = this.upstream;
                this.upstream = DisposableHelper2.DISPOSED;
                upstream1.dispose();
            }
            break;

            case 4: {
                final Disposable2 upstream1 = this.upstream;
                this.upstream = DisposableHelper2.DISPOSED;
                upstream1.dispose();
            }
            break;

            case 5: upstream.dispose();
                break;

            // Same hook-then-dispose order as kind 0, but upstream is then set to DISPOSED, which
            // makes this kind's later onSuccess, onComplete and onError drop or report their
            // signal.
            case 6:
                try {
                    ((DoOnSuccessCallbacks) payload).onDispose.run();
                } catch (final Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    GlideConstants.reportError(ex);
                }
                upstream.dispose();
                upstream = DisposableHelper2.DISPOSED;
                break;

            case 7: upstream.dispose();
                upstream = DisposableHelper2.DISPOSED;
                break;

            case 8: upstream.dispose();
                break;

            case 9: upstream.dispose();
                break;

        }
    }

    @Override
    public void onComplete() {

        // Kinds 2 to 5 and 8 only forward completion; the others emit a buffered or fallback value
        // or run a hook first.
        switch (kind) {

            // Unlisted kinds emit the whole collected buffer as one success value, clearing
            // payload first so the stage no longer holds the collection.
            default: final Collection collected = (Collection) payload;
                payload = null;
                ((Cancellable2)downstream).onSuccess(collected);
                break;

            // Completion reaches the callback as accept(null, null); if it throws, downstream
            // receives that error instead of onComplete.
            case 1: final MaybeObserver2 actual = (MaybeObserver2) downstream;
                upstream = DisposableHelper2.DISPOSED;
                try {
                    ((RxUtilKt$sam$i$io_reactivex_functions_BiConsumer$0)payload).accept(null, null);
                } catch (final Throwable ex1) {
                    Exceptions2.throwIfFatal(ex1);
                    actual.onError(ex1);
                    return;
                }
                actual.onComplete();
                break;

            case 3: ((MaybeObserver2)downstream).onComplete();
                break;

            case 2: ((MaybeObserver2)downstream).onComplete();
                break;

            // Kind 0 skips all hooks and downstream completion when upstream already reads
            // DISPOSED, which in this class happens only after the onSubscribe hook failed.
            case 0: { CompletableObserver2 downstream  = (CompletableObserver2)this.downstream;
                DoCallbacks callbacks = (DoCallbacks)payload;
                if (upstream == DisposableHelper2.DISPOSED) {
                    // nothing
                } else {
                    // onComplete runs and onTerminate is touched with getClass, which throws only
                    // when it is null; any failure replaces completion with onError and skips
                    // onAfterTerminate.
                    try {
                        callbacks.onComplete.run();
                        callbacks.onTerminate.getClass();
                    } catch (final Throwable ex1) {
                        Exceptions2.throwIfFatal(ex1);
                        downstream.onError(ex1);
                        return;
                    }
                    downstream.onComplete();

                    // onAfterTerminate is touched only after downstream has completed, so a
                    // failure can no longer go downstream and is reported through
                    // GlideConstants.reportError.
                    try {
                        callbacks.onAfterTerminate.getClass();
                    } catch (final Throwable ex3) {
                        Exceptions2.throwIfFatal(ex3);
                        GlideConstants.reportError(ex3);
                    }
                }
                break; }

            case 4: ((MaybeObserver2)downstream).onComplete();
                break;

            case 5: ((MaybeObserver2)downstream).onComplete();
                break;

            // Kind 6 completes at most once: success, error, dispose and the first completion all
            // set DISPOSED, after which completion is ignored.
            case 6: if (upstream != DisposableHelper2.DISPOSED) {
                    upstream = DisposableHelper2.DISPOSED;
                    ((MaybeObserver2)downstream).onComplete();
                }
                break;

            // Kind 7 emits payload as the success value when the source completes empty. Example:
            // payload 5 gives onSuccess(5), while a null payload gives onError with
            // NoSuchElementException.
            case 7: final Cancellable2 observer = (Cancellable2) downstream;
                upstream = DisposableHelper2.DISPOSED;
                final Object value = payload;
                if (value != null) {
                    observer.onSuccess(value);
                } else {
                    observer.onError(new NoSuchElementException("The MaybeSource is empty"));
                }
                break;

            case 8: ((Observer2)downstream).onComplete();
                break;

            // Kind 9 emits the whole buffer as a single onNext item followed by onComplete,
            // clearing payload first.
            case 9: final Collection buffer = (Collection)payload;
                payload = null;
                final Observer2 actual1 = (Observer2)downstream;
                actual1.onNext(buffer);
                actual1.onComplete();
                break;

        }
    }

    @Override
    public final void onError(Throwable ex) {

        final DisposableHelper2 disposed = DisposableHelper2.DISPOSED;

        switch (kind) {

            // Unlisted kinds drop the buffer and forward the error unchanged.
            default: payload = null;
                ((Cancellable2)downstream).onError(ex);
                break;

            // The callback sees accept(null, ex); if it throws X, downstream gets
            // CompositeException(ex, X) instead of ex alone.
            case 1: upstream = disposed;
                final Throwable ex1 = ex;
                try {
                    ((RxUtilKt$sam$i$io_reactivex_functions_BiConsumer$0)payload).accept(null, ex1);
                } catch (final Throwable ex5) {
                    Exceptions2.throwIfFatal(ex5);
                    ex = new CompositeException(ex1, ex5);
                }
                ((MaybeObserver2)downstream).onError(ex);
                break;

            // Kind 8 turns an error into a value: the mapper's result is emitted as onNext
            // followed by onComplete, so the downstream sequence ends normally.
            case 8: final Observer2 actual = (Observer2)downstream;
                Object genericNext;
                try {
                    genericNext = ((MapperFunction) payload).apply(ex);
                } catch (final Throwable ex2) {
                    Exceptions2.throwIfFatal(ex2);
                    actual.onError(new CompositeException(ex, ex2));
                    return;
                }
                // A null mapper result becomes a NullPointerException whose cause is the original
                // error; a throwing mapper sends both errors in one CompositeException instead.
                if (genericNext == null) {
                    final Throwable t = new NullPointerException("The supplied value is null");
                    t.initCause(ex);
                    actual.onError(t);
                } else {
                    actual.onNext(genericNext);
                    actual.onComplete();
                }
                break;

            case 7: upstream = disposed;
                ((Cancellable2)downstream).onError(ex);
                break;

            case 2: ((MaybeObserver2)downstream).onError(ex);
                break;

            // Kind 5 calls the ErrorFunction only for its failure or side effect and ignores its
            // return; a normal return turns the error into onSuccess(false).
            case 5: final MaybeObserver2 downstream1  = (MaybeObserver2) downstream;
                Boolean value;
                try {
                    ((ErrorFunction) payload).apply(ex);
                    value = Boolean.FALSE;
                } catch (final Throwable ex3) {
                    Exceptions2.throwIfFatal(ex3);
                    downstream1.onError(new CompositeException(ex, ex3));
                    return;
                }
                downstream1.onSuccess(value);
                break;

            case 3: ((MaybeObserver2)downstream).onError(ex);
                break;

            // Kind 0 reports the error globally when upstream already reads DISPOSED. Otherwise it
            // touches the onError and onTerminate hooks, merges any failure with the original in a
            // CompositeException, forwards the result, then touches onAfterTerminate.
            case 0: final DoCallbacks callbacks = (DoCallbacks)this.payload;

                if (upstream == disposed) {
                    GlideConstants.reportError(ex);
                } else {
                    final Throwable ex4 = ex;
                    try {
                        callbacks.onError.getClass();
                        callbacks.onTerminate.getClass();
                    } catch (final Throwable ex6) {
                        Exceptions2.throwIfFatal(ex6);
                        ex = new CompositeException(ex4, ex6);
                    }

                    ((CompletableObserver2)downstream).onError(ex);

                    try {
                        callbacks.onAfterTerminate.getClass();
                    } catch (final Throwable ex7) {
                        Exceptions2.throwIfFatal(ex7);
                        GlideConstants.reportError(ex7);
                    }
                }
                break;

            case 4: ((MaybeObserver2)downstream).onError(ex);
                break;

            // Kind 6 forwards only the first terminal error; once upstream reads DISPOSED, further
            // errors go to GlideConstants.reportError.
            case 6: if (upstream == disposed) {
                    GlideConstants.reportError(ex);
                } else {
                    disposeAndError(ex);
                }
                break;

            // Kind 9 discards the partial buffer, so collected items are never emitted when the
            // source fails.
            case 9: payload = null;
                ((Observer2)downstream).onError(ex);
                break;
        }
    }

    /**
     * Each kind delegates to the current upstream, which after termination may be the DISPOSED
     * marker rather than the Disposable2 received in onSubscribe.
     */
    @Override
    public final boolean isDisposed() {

        switch (kind) {

            default: return upstream.isDisposed();

            case 4: return upstream.isDisposed();

            case 0: return upstream.isDisposed();

            case 5: return upstream.isDisposed();

            case 9: return upstream.isDisposed();

            case 6: return upstream.isDisposed();

            case 8: return upstream.isDisposed();

            case 2: return upstream.isDisposed();

            case 7: return upstream.isDisposed();

            case 1: return upstream.isDisposed();

            case 3: return upstream.isDisposed();
        }
    }

    /**
     * Only kinds 1 to 6 have their own success handling; every other kind uses the default branch,
     * which marks upstream DISPOSED and passes the value on.
     */
    @Override
    public void onSuccess(final Object value) {

        switch (kind) {

            default: upstream = DisposableHelper2.DISPOSED;
                ((Cancellable2)downstream).onSuccess(value);
                break;

            // The callback runs as accept(value, null) before downstream sees the value; if it
            // throws, downstream gets that error and not the value.
            case 1: {
                final MaybeObserver2  actual = (MaybeObserver2) downstream;
                upstream = DisposableHelper2.DISPOSED;
                try {
                    ((RxUtilKt$sam$i$io_reactivex_functions_BiConsumer$0)payload).accept(value, null);
                } catch (final Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    actual.onError(ex);
                    return;
                }
                actual.onSuccess(value);
            }
            break;

            // Kind 4 maps the value and passes the result through Preconditions2.requireNonNull;
            // any throwable from the mapper or that check goes downstream as onError instead of a
            // value.
            case 4: final MaybeObserver2 actual = (MaybeObserver2)downstream;
            final Object v;
            try {
                v = ((MapperFunction) payload).apply(value);
                Preconditions2.requireNonNull(v, "The mapper returned a null item");
            } catch (final Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                actual.onError(ex);
                return;
            }
            actual.onSuccess(v);
            break;

            // Kinds 2 and 3 filter: a true test passes the value on, a false one turns the success
            // into onComplete, and a throwing test becomes onError. Example: with a test of value
            // > 0, 5 goes on as onSuccess(5) and -1 becomes onComplete.
            case 2:
                final MaybeObserver2 downstream1 = (MaybeObserver2) this.downstream;
                final boolean test;
                try {
                    test = ((ContinuationBridge) payload).test(value);
                } catch (final Throwable ex1) {
                    Exceptions2.throwIfFatal(ex1);
                    downstream1.onError(ex1);
                    return;
                }
                if (test) downstream1.onSuccess(value);
                else downstream1.onComplete();
                break;

            case 5: ((MaybeObserver2)downstream).onSuccess(value);
                break;

            // Kind 6 ignores values after termination or disposal. The onSuccess hook runs while
            // upstream is still live, and if it throws, disposeAndError sends the error in place
            // of the value.
            case 6: final Disposable2 upstream1 = upstream;
                final DisposableHelper2 disposed = DisposableHelper2.DISPOSED;
                if (upstream1 == disposed) return;
                try {
                    ((DoOnSuccessCallbacks)payload).onSuccess.accept(value);
                } catch (final Throwable ex2) {
                    Exceptions2.throwIfFatal(ex2);
                    disposeAndError(ex2);
                    return;
                }
                upstream = disposed;
                ((MaybeObserver2)downstream).onSuccess(value);
                break;

            case 3: final MaybeObserver2 downstream2 = (MaybeObserver2) this.downstream;
                boolean test1;
                try {
                    test1 = ((ActionFunction) payload).test(value);
                } catch (final Throwable ex3) {
                    Exceptions2.throwIfFatal(ex3);
                    downstream2.onError(ex3);
                    return;
                }
                if (test1) {
                    downstream2.onSuccess(value);
                } else {
                    downstream2.onComplete();
                }
                break;
        }
    }

    /**
     * Kind 8 forwards each item, while kind 9 and unlisted kinds append items to the payload
     * collection for emission on completion.
     */
    @Override
    public void onNext(final Object value) {

        switch (kind) {

            default: ((Collection)payload).add(value);
                break;

            case 8: ((Observer2) downstream).onNext(value);
                break;

            case 9: ((Collection) payload).add(value);
                break;
        }
    }

    /**
     * Each branch stores d only when DisposableHelper2.validate(upstream, d) passes, then hands
     * this object downstream as its Disposable2, so downstream disposal goes through dispose
     * above.
     */
    @Override
    public final void onSubscribe(final Disposable2 d) {

        switch (kind) {

            default: if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    ((Cancellable2)downstream).onSubscribe(this);
                }
                break;

            case 1: if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    ((MaybeObserver2)downstream).onSubscribe(this);
                }
                break;

            case 2: if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    ((MaybeObserver2)downstream).onSubscribe(this);
                }
                break;

            case 3: if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    ((MaybeObserver2)downstream).onSubscribe(this);
                }
                break;

            case 4: if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    ((MaybeObserver2)downstream).onSubscribe(this);
                }
                break;

            case 5: if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    ((MaybeObserver2) downstream).onSubscribe(this);
                }
                break;

            // Kind 6 runs its onSubscribe hook after validation but before downstream subscribes.
            // On failure it disposes d, marks DISPOSED and gives downstream
            // EmptyDisposable2.INSTANCE and then the error, so onSubscribe still precedes onError.
            case 6: MaybeObserver2 t = (MaybeObserver2) downstream;
                if (DisposableHelper2.validate(upstream, d)) {
                    try {
                        ((DoOnSuccessCallbacks) payload).onSubscribe.accept(d);
                    } catch (final Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
                        d.dispose();
                        upstream = DisposableHelper2.DISPOSED;
                        t.onSubscribe(EmptyDisposable2.INSTANCE);
                        t.onError(ex);
                        return;
                    }
                    upstream = d;
                    t.onSubscribe(this);
                }
                break;

            case 7: if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    ((Cancellable2)downstream).onSubscribe(this);
                }
                break;

            case 8: if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    ((Observer2)downstream).onSubscribe(this);
                }
                break;

            case 9: if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    ((Observer2)downstream).onSubscribe(this);
                }
                break;

            // Kind 0 runs its hook before validation, unlike kind 6; the failure path is the same,
            // and the DISPOSED set there is what later makes onComplete skip and onError report
            // globally.
            case 0: CompletableObserver2 downstream = (CompletableObserver2)this.downstream;
                DoCallbacks callbacks = (DoCallbacks)payload;
                try {
                    callbacks.onSubscribe.accept(d);
                } catch (final Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    d.dispose();
                    upstream = DisposableHelper2.DISPOSED;
                    downstream.onSubscribe(EmptyDisposable2.INSTANCE);
                    downstream.onError(ex);
                    return;
                }
                if (DisposableHelper2.validate(upstream, d)) {
                    upstream = d;
                    downstream.onSubscribe(this);
                }
                break;

        }
    }

    /**
     * General constructor; the caller must pair kind with matching downstream and payload types,
     * since nothing is checked until the casts run.
     */
    public ChainedObserver(final int kind, final Object o, final Object par) {
        this.kind       = kind;
        downstream      = o;
        payload         = par;
    }
}
