/*
 * Holds typed references to the views of the exchange trades fragment layout, plus an isEmpty flag
 * that drives the empty placeholder. Callers either inflate the layout, which then delegates to
 * bind, or pass an already inflated root straight to bind. bind looks up each required child by id
 * in a fixed order. It throws a NullPointerException naming the first one it cannot find, so a
 * binding that is returned has every field set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ExchangeTradesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final TextView headerPrice;
    @NonNull
    public final TextView headerSize;
    @NonNull
    public final TextView headerTime;
    @NonNull
    public final TextView headerTotal;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    /** Shown while the list is known to be empty (the layout's isEmpty variable). */
    @NonNull
    public final TextView emptyPlaceholder;
    /**
     * Starts false and changes only through setIsEmpty, so until the first call the placeholder
     * keeps whatever visibility the layout file gives it.
     */
    private boolean isEmpty;

    private ExchangeTradesBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ConstraintLayout header, @NonNull TextView headerPrice, @NonNull TextView headerSize, @NonNull TextView headerTime, @NonNull TextView headerTotal, @NonNull RecyclerView recyclerView, @NonNull ContentLoadingProgressBar progressBar, @NonNull TextView emptyPlaceholder) {
        this.rootView = rootView;
        this.divider = divider;
        this.header = header;
        this.headerPrice = headerPrice;
        this.headerSize = headerSize;
        this.headerTime = headerTime;
        this.headerTotal = headerTotal;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyPlaceholder = emptyPlaceholder;
    }

    public boolean getIsEmpty() {
        return isEmpty;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden placeholder takes no space in the
     * ConstraintLayout.
     */
    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
        emptyPlaceholder.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the layout_ attributes on the layout's root view.
     */
    @NonNull
    public static ExchangeTradesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeTradesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps root as the
        // layout's own root. Inflating with true would return the parent instead, which bind
        // cannot use as the root. Passing parent still lets the inflater build matching layout
        // params.
        View root = inflater.inflate(R.layout.fragment_exchange_trades, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExchangeTradesBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id kept for the error message.
        int id;
        missingId: {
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

            id = R.id.header_time;
            TextView headerTime = ViewBindings.findChildViewById(rootView, id);
            if (headerTime == null) {
                break missingId;
            }

            id = R.id.header_total;
            TextView headerTotal = ViewBindings.findChildViewById(rootView, id);
            if (headerTotal == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.empty_placeholder;
            TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder == null) {
                break missingId;
            }

            // The root itself is not looked up by id; this cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ExchangeTradesBinding((ConstraintLayout) rootView, divider, header,
                    headerPrice, headerSize, headerTime, headerTotal, recyclerView, progressBar, emptyPlaceholder);
        }
        // Reached only after a break, when id still holds the id that was not found.
        // getResourceName turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
