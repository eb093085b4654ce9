/*
 * Looks up the six day-figure text views of a layout whose root is a ConstraintLayout, once, so
 * callers read them as fields. The static bind method finds each view by id and stops at the first
 * one missing; the private constructor only stores what bind found, and getRoot hands back the
 * root view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * Binding for the layout_instrument_market_data layout (the instrument's day figures under the
 * app bar in portrait), whose root is a ConstraintLayout.
 */
public final class InstrumentMarketDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView askVal;
    @NonNull
    public final TextView bidVal;
    @NonNull
    public final TextView changeVal;
    @NonNull
    public final TextView highVal;
    @NonNull
    public final TextView lowVal;
    @NonNull
    public final TextView volVal;

    private InstrumentMarketDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView askVal, @NonNull TextView bidVal, @NonNull TextView changeVal, @NonNull TextView highVal, @NonNull TextView lowVal, @NonNull TextView volVal) {
        this.rootView = rootView;
        this.askVal = askVal;
        this.bidVal = bidVal;
        this.changeVal = changeVal;
        this.highVal = highVal;
        this.lowVal = lowVal;
        this.volVal = volVal;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InstrumentMarketDataBinding bind(@NonNull View view) {
        // The order of these ids must match the constructor's arguments at the end of bind:
        // views[0] becomes askVal and views[5] volVal, so reordering one list without the other
        // swaps fields.
        int[] ids = {R.id.ask_val, R.id.bid_val, R.id.change_val, R.id.high_val, R.id.low_val, R.id.vol_val};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message names the missing id by its resource name rather than its number.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The cast assumes the view passed in is the layout's root; any other view type throws a
        // ClassCastException here.
        return new InstrumentMarketDataBinding((ConstraintLayout) view, views[0], views[1], views[2], views[3], views[4], views[5]);
    }
}
