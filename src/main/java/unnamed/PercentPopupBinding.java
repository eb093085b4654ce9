/*
 * Binds the order form's percent popup layout: its root FrameLayout and the RecyclerView list
 * inside it, found once when the binding is made. Both inflate overloads end in bind, which also
 * wraps a view inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
/** Binds layout_order_form_percent_popup. */
public final class PercentPopupBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    private PercentPopupBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PercentPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PercentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches the view; with attachToParent true it is added below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_order_form_percent_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PercentPopupBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) {
            // A layout without R.id.list fails here, and the message carries that id's resource
            // name.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list)));
        }
        return new PercentPopupBinding((android.widget.FrameLayout) rootView, list);
    }
}
