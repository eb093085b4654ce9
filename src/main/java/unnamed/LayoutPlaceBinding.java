/*
 * Binds the buy and sell buttons of layout_order_constructor_place under a LinearLayout root; the
 * class name and the layout name differ. inflate creates the layout detached, adds it to the
 * parent when asked, and calls bind.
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
/** Binds layout_order_constructor_place. */
public final class LayoutPlaceBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.Button buy;
    @NonNull
    public final android.widget.Button sell;
    private LayoutPlaceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button buy, @NonNull android.widget.Button sell) {
        this.rootView = rootView;
        this.buy = buy;
        this.sell = sell;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attaching; the root then has no parent-provided
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. parent only supplies layout params, and the
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.layout_order_constructor_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlaceBinding bind(@NonNull View rootView) {
        // buy is checked before sell, so when both are missing the exception names buy.
        android.widget.Button buy = ViewBindings.findChildViewById(rootView, R.id.buy);
        if (buy == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.buy)));
        }
        android.widget.Button sell = ViewBindings.findChildViewById(rootView, R.id.sell);
        if (sell == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sell)));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new LayoutPlaceBinding((android.widget.LinearLayout) rootView, buy, sell);
    }
}
