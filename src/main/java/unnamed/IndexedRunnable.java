/*
 * Runs one of two list updates against an IndicatorHost's holder, chosen by kind. Kind 0 inserts
 * the items and reports the result through updateAdded. Any other value removes the matching items
 * and reports the result through updateRemoved.
 */
package unnamed;

import java.util.List;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final List items;
    public final IndicatorHost owner;

    public IndexedRunnable(IndicatorHost indicatorHost, List list, int i) {
        this.kind = i;
        this.owner = indicatorHost;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                IndicatorHost indicatorHost = this.owner;
                TaggedHolder taggedHolder = indicatorHost.holder;
                SupplierLambda supplierLambda = new SupplierLambda(indicatorHost, 1);
                indicatorHost.updateAdded(taggedHolder.insertAll(this.items, supplierLambda));
                return;
            default:
                IndicatorHost indicatorHost2 = this.owner;
                // Every kind other than 0 lands here, negative values included.
                indicatorHost2.updateRemoved(indicatorHost2.holder.removeMatching(new ListSelectionFunction(this.items, 0)));
                return;
        }
    }
}
