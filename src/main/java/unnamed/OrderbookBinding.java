/*
 * View binding for the fragment_orderbook layout: it inflates the layout, looks up nineteen
 * required child views by id and holds them as typed final fields. inflate always inflates without
 * attaching, optionally attaches to the parent, then hands the root to bind, which is the only
 * caller of the private constructor. bind checks the views in a fixed order and fails on the first
 * missing one with a NullPointerException naming its resource. The empty-list child is wrapped in
 * its own EmptyListLayoutBinding rather than held as a raw view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;
import com.zalveria.android.util.view.StackedHistogramView;

public final class OrderbookBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView askChange;
    @NonNull
    public final TextView bidChange;
    @NonNull
    public final ImageButton btnOrderbookCenter;
    @NonNull
    public final ImageButton btnOrderbookSettings;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final TextView headerPrice;
    @NonNull
    public final TextView headerSize;
    @NonNull
    public final TextView headerSum;
    @NonNull
    public final TextView headerTotal;
    @NonNull
    public final ConstraintLayout hintBoxLayout;
    @NonNull
    public final MaterialButton hintDismiss;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final StackedHistogramView histogram;
    /**
     * Nested binding wrapped around the layout_empty_list view rather than the view itself; reach
     * that view through this binding's getRoot.
     */
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;
    @NonNull
    public final ConstraintLayout layoutOrderbookBtn;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private: instances come only from bind, after all nineteen lookups have succeeded, so every
     * field is non-null.
     */
    private OrderbookBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final TextView askChange,
            @NonNull final TextView bidChange,
            @NonNull final ImageButton btnOrderbookCenter,
            @NonNull final ImageButton btnOrderbookSettings,
            @NonNull final RelativeLayout content,
            @NonNull final View divider,
            @NonNull final ConstraintLayout header,
            @NonNull final TextView headerPrice,
            @NonNull final TextView headerSize,
            @NonNull final TextView headerSum,
            @NonNull final TextView headerTotal,
            @NonNull final ConstraintLayout hintBoxLayout,
            @NonNull final MaterialButton hintDismiss,
            @NonNull final TextView hintText,
            @NonNull final StackedHistogramView histogram,
            @NonNull final EmptyListLayoutBinding layoutEmptyList,
            @NonNull final ConstraintLayout layoutOrderbookBtn,
            @NonNull final ProgressBar progressBar,
            @NonNull final RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.askChange = askChange;
        this.bidChange = bidChange;
        this.btnOrderbookCenter = btnOrderbookCenter;
        this.btnOrderbookSettings = btnOrderbookSettings;
        this.content = content;
        this.divider = divider;
        this.header = header;
        this.headerPrice = headerPrice;
        this.headerSize = headerSize;
        this.headerSum = headerSum;
        this.headerTotal = headerTotal;
        this.hintBoxLayout = hintBoxLayout;
        this.hintDismiss = hintDismiss;
        this.hintText = hintText;
        this.histogram = histogram;
        this.layoutEmptyList = layoutEmptyList;
        this.layoutOrderbookBtn = layoutOrderbookBtn;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the root as its concrete FrameLayout type, narrowing the View return of ViewBinding.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderbookBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderbookBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the parent generate layout params for the
        // root; attaching by hand afterwards keeps the returned view the root itself rather than
        // the parent.
        View root = inflater.inflate(R.layout.fragment_orderbook, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated view tree, such as one inflated elsewhere; findChildViewById
     * searches below rootView for each id.
     */
    @NonNull
    public static OrderbookBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Labeled block: any missing view breaks out to the code after it with id still holding
        // the failed lookup, while a full pass returns from inside.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing the error names
            // the first one reached here.
            id = R.id.ask_change;
            TextView askChange = ViewBindings.findChildViewById(rootView, id);
            if (askChange == null) {
                break missingId;
            }

            id = R.id.bid_change;
            TextView bidChange = ViewBindings.findChildViewById(rootView, id);
            if (bidChange == null) {
                break missingId;
            }

            id = R.id.btn_orderbook_center;
            ImageButton btnOrderbookCenter = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderbookCenter == null) {
                break missingId;
            }

            id = R.id.btn_orderbook_settings;
            ImageButton btnOrderbookSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderbookSettings == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_price;
            TextView headerPrice = ViewBindings.findChildViewById(rootView, id);
            if (headerPrice == null) {
                break missingId;
            }

            id = R.id.header_size;
            TextView headerSize = ViewBindings.findChildViewById(rootView, id);
            if (headerSize == null) {
                break missingId;
            }

            id = R.id.header_sum;
            TextView headerSum = ViewBindings.findChildViewById(rootView, id);
            if (headerSum == null) {
                break missingId;
            }

            id = R.id.header_total;
            TextView headerTotal = ViewBindings.findChildViewById(rootView, id);
            if (headerTotal == null) {
                break missingId;
            }

            // This resource id keeps camelCase, unlike the snake_case ids around it, so its R.id
            // name must be written exactly as it stands.
            id = R.id.hintBoxLayout;
            ConstraintLayout hintBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (hintBoxLayout == null) {
                break missingId;
            }

            id = R.id.hint_dismiss;
            MaterialButton hintDismiss = ViewBindings.findChildViewById(rootView, id);
            if (hintDismiss == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.histogram;
            StackedHistogramView histogram = ViewBindings.findChildViewById(rootView, id);
            if (histogram == null) {
                break missingId;
            }

            id = R.id.layout_empty_list;
            // Found as a plain View, then passed to EmptyListLayoutBinding.bind; an exception
            // thrown inside that call propagates directly and does not become this method's
            // missing-view error.
            View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyList == null) {
                break missingId;
            }
            EmptyListLayoutBinding binding_layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyList);

            // Looked up after the nested binding is built, so a missing layout_orderbook_btn is
            // reported only after that bind call has run.
            id = R.id.layout_orderbook_btn;
            ConstraintLayout layoutOrderbookBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderbookBtn == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Last check; reaching the return below means all nineteen views exist.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; a different root type throws
            // ClassCastException here, after every lookup passed.
            return new OrderbookBinding((FrameLayout) rootView, askChange, bidChange,
                    btnOrderbookCenter, btnOrderbookSettings, content, divider, header,
                    headerPrice, headerSize, headerSum, headerTotal, hintBoxLayout, hintDismiss,
                    hintText, histogram, binding_layoutEmptyList, layoutOrderbookBtn, progressBar,
                    recyclerView);
        }
        // getResourceName gives the full name in package:type/entry form, such as one ending in
        // :id/ask_change if the first lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The same exception type is thrown whichever view is missing, so callers can tell cases
        // apart only by the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
