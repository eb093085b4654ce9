/*
 * Delivers a single value to an Observer2, either directly or through queue fusion, tracking
 * progress in the inherited int state.
 */
package unnamed;

public abstract class DeferredScalarSubscription extends BasicIntQueueDisposable {
    private static final long serialVersionUID = -5502432239815349361L;
    public final Observer2 downstream;
    public Object value;

    public DeferredScalarSubscription(Observer2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final int requestFusion(int i) {
        // Asking for async fusion (mode 2) switches to fused mode and reports mode 2.
        if ((i & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    @Override
    public final boolean isDisposed() {
        return get() == 4;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    public void onSuccess(Object obj) {
        int i = get();
        // 54 covers states 2, 4, 16 and 32, so only a fresh (0) or fused (8) subscription accepts
        // the value; later calls are ignored.
        if ((i & 54) != 0) {
            return;
        }
        Observer2 observer = this.downstream;
        // In fused mode the value is parked for poll, and onNext(null) only signals that it is
        // ready.
        if (i == 8) {
            this.value = obj;
            lazySet(16);
            observer.onNext(null);
        } else {
            lazySet(2);
            observer.onNext(obj);
        }
        // The downstream may have disposed during onNext; then onComplete is skipped.
        if (get() == 4) {
            return;
        }
        observer.onComplete();
    }

    @Override
    public final Object poll() {
        if (get() != 16) {
            return null;
        }
        Object obj = this.value;
        this.value = null;
        lazySet(32);
        return obj;
    }
}
