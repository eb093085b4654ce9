/*
 * Binds the two TextViews of the layout_instrument_search_popup_item layout, amount and name,
 * under a LinearLayout root. The inflate methods inflate the layout and pass it to bind, which
 * checks both views in order and throws a NullPointerException that names the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class LayoutInstrumentSearchPopupItemBinding implements ViewBinding {
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView name;

    private LayoutInstrumentSearchPopupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount, @NonNull TextView name) {
        this.rootView = rootView;
        this.amount = amount;
        this.name = name;
    }

    @NonNull
    public static LayoutInstrumentSearchPopupItemBinding bind(@NonNull View view) {
        // id tracks the view currently being looked up. For example, if amount is found but name
        // is not, id has already moved to R.id.name and the message names that view.
        int id = R.id.amount;
        TextView amount = ViewBindings.findChildViewById(view, id);
        if (amount != null) {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(view, id);
            if (name != null) {
                // Assumes the root is a LinearLayout. Any other root type fails with a
                // ClassCastException.
                return new LayoutInstrumentSearchPopupItemBinding((LinearLayout) view, amount, name);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutInstrumentSearchPopupItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutInstrumentSearchPopupItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done manually below, so viewGroup
        // must be non-null when attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.layout_instrument_search_popup_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    private final LinearLayout rootView;
}
