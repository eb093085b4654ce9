/*
 * Collects the values of several futures into one unmodifiable list, in input order. b stores each
 * value at its index, d builds the final list, and h clears the stored state. After h, b and d do
 * nothing because pendingValues is null.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import j$.util.DesugarCollections;

import java.util.Collections;
import java.util.List;

public final class PendingValueFuture extends com.google.common.util.concurrent.w {

    public List pendingValues;

    public PendingValueFuture(boolean allMustSucceed, ImmutableList futures) {
        super(futures, allMustSucceed, true);
        List emptyList;
        // An empty input gets the shared empty list, and the loop below adds nothing to it.
        // Otherwise each future gets a null placeholder that reserves its slot, so set(i, ...)
        // works in any order.
        if (futures.isEmpty()) {
            emptyList = Collections.emptyList();
        } else {
            emptyList = Lists.newArrayListWithCapacity(futures.size());
        }
        for (int i = 0; i < futures.size(); i++) {
            emptyList.add((Object) null);
        }
        this.pendingValues = emptyList;
        f();
    }

    @Override
    public final void b(int i, Object obj) {
        List list = this.pendingValues;
        if (list != null) {
            list.set(i, new ValueHolder(obj));
        }
    }

    @Override
    public final void d() {
        List<ValueHolder> list = this.pendingValues;
        if (list != null) {
            List<Object> newArrayListWithCapacity = Lists.newArrayListWithCapacity(list.size());
            for (ValueHolder valueHolder : list) {
                // A slot that is still null comes out as a null entry. A filled slot is unwrapped
                // from its ValueHolder.
                newArrayListWithCapacity.add(valueHolder != null ? valueHolder.value : null);
            }
            set(DesugarCollections.unmodifiableList(newArrayListWithCapacity));
        }
    }

    @Override
    public final void h(FutureStage futureState) {
        Preconditions.checkNotNull(futureState);
        this.e = null;
        this.pendingValues = null;
    }
}
