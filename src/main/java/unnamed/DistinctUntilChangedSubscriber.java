/*
 * Passes an item downstream only when its key differs from the previous item's key by the
 * comparer's test, on both the push path (tryOnNext) and the pull path (poll). Both paths share
 * hasValue and lastValue; the first item always passes, and the stored key is updated even for
 * dropped items, so each item is compared with the one right before it.
 */
package unnamed;

public final class DistinctUntilChangedSubscriber extends BaseConditionalSubscriber {
    public final PairPredicate comparer;
    public boolean hasValue;
    public final Mapper keySelector;
    public Object lastValue;

    @Override
    public final Object poll() {
        while (true) {
            Object selected = this.queue.poll();
            if (selected == null) {
                return null;
            }
            // Same rule as tryOnNext: with keys 1, 1, 2 the second item is skipped and the loop
            // polls again.
            Object nextSelected = this.keySelector.apply(selected);
            if (!this.hasValue) {
                this.hasValue = true;
                this.lastValue = nextSelected;
                return selected;
            }
            if (!this.comparer.test(this.lastValue, nextSelected)) {
                this.lastValue = nextSelected;
                return selected;
            }
            this.lastValue = nextSelected;
            // A dropped duplicate is replaced by one more item from upstream.
            this.upstream.request(1L);
        }
    }

    public DistinctUntilChangedSubscriber(ConditionalSubscriber downstream, KeyFunction keySelector, PairPredicate comparer) {
        super(downstream);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    public final void onNext(Object obj) {
        // A false from tryOnNext, for a duplicate or after done, makes onNext ask upstream for one
        // more item.
        if (!tryOnNext(obj)) {
            this.upstream.request(1);
        }
    }

    @Override
    public final boolean tryOnNext(Object obj) {
        if (super.done) {
            return false;
        }
        try {
            Object apply = this.keySelector.apply(obj);
            if (this.hasValue) {
                boolean test = this.comparer.test(this.lastValue, apply);
                this.lastValue = apply;
                if (test) {
                    return false;
                }
            } else {
                this.hasValue = true;
                this.lastValue = apply;
            }
        } catch (Throwable error) {
            fail(error);
            return true;
        }
        super.downstream.onNext(obj);
        return true;
    }

    @Override
    public final int requestFusion(int i) {
        // Returns 0, refusing every fusion mode.
        return 0;
    }
}
