/*
 * Click listener that toggles a group row in an alert or order list fragment. The constructor's
 * kind picks both the host fragment type and the row type. On click, if enabled, the row's
 * entities and the inverse of its current selection go to the fragment's bulk method. Nothing is
 * read from the clicked View.
 */
package unnamed;

import android.view.View;

import com.zalveria.android.activity.BaseBindingFragment;
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment;
import com.zalveria.android.feature.order.list.presentation.OrderListFragment;

import java.util.List;

public final class FilterClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final boolean enabled;
    /**
     * Stored as Object and cast per kind on click, so the fragment passed in must match the kind
     * or onClick throws ClassCastException.
     */
    public final Object target;
    public final ListRow filter;
    public FilterClickListener(boolean enabled, BaseBindingFragment fragment, ListRow filter, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = fragment;
        this.filter = filter;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 and 1 target AlertListFragment with a DateItem or SizeItem row; kind 2 and any
        // other value target OrderListFragment the same way.
        switch (this.kind) {
            case 0: {
                AlertListHost host = (AlertListHost) this.target;
                DateItem item = (DateItem) this.filter;
                if (this.enabled) {
                    List alerts = item.entities;
                    // The flag is inverted: a row whose isSelected is true sends false, and an
                    // unselected row sends true.
                    boolean selected = !item.isSelected;
                    ((AlertListFragment) host).selectAlerts(alerts, selected);
                }
                break;
            }
            case 1: {
                AlertListHost host = (AlertListHost) this.target;
                SizeItem item = (SizeItem) this.filter;
                if (this.enabled) {
                    List alerts = item.entities;
                    boolean selected = !item.isSelected;
                    ((AlertListFragment) host).selectAlerts(alerts, selected);
                }
                break;
            }
            case 2: {
                OrderListHost host = (OrderListHost) this.target;
                DateItem item = (DateItem) this.filter;
                if (this.enabled) {
                    List orders = item.entities;
                    boolean selected = !item.isSelected;
                    ((OrderListFragment) host).cancelOrders(orders, selected);
                }
                break;
            }
            default: {
                OrderListHost host = (OrderListHost) this.target;
                SizeItem item = (SizeItem) this.filter;
                if (this.enabled) {
                    List orders = item.entities;
                    boolean selected = !item.isSelected;
                    ((OrderListFragment) host).cancelOrders(orders, selected);
                }
                break;
            }
        }
    }
}
