/*
 * Holds typed references to each view of the collapsed coin header layout, so callers avoid
 * repeated id lookups. A caller gets an instance through inflate, which inflates the layout
 * resource and hands the root to bind, or by calling bind directly on a root that is already
 * inflated. bind looks up each child id in a fixed order and builds the binding only when all
 * eight are found. The first missing one aborts with an exception that names its resource, and
 * getRoot returns the ConstraintLayout the binding was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * This class represents a view binding fragment_coin_overview_header_collapsed.xml.
 */
public final class CoinHeaderCollapsedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView coinChange;
    @NonNull
    public final View coinChangeDummy;
    @NonNull
    public final TextView coinChangeLabel;
    @NonNull
    public final TextView coinCode;
    @NonNull
    public final View coinCodeDummy;
    @NonNull
    public final TextView coinPrice;
    @NonNull
    public final View coinPriceDummy;

    private CoinHeaderCollapsedBinding(@NonNull final ConstraintLayout rootView, @NonNull
    final Barrier barrier, @NonNull final TextView coinChange, @NonNull
    final View coinChangeDummy, @NonNull final TextView coinChangeLabel, @NonNull
    final TextView coinCode, @NonNull final View coinCodeDummy, @NonNull
    final TextView coinPrice, @NonNull final View coinPriceDummy) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.coinChange = coinChange;
        this.coinChangeDummy = coinChangeDummy;
        this.coinChangeLabel = coinChangeLabel;
        this.coinCode = coinCode;
        this.coinCodeDummy = coinCodeDummy;
        this.coinPrice = coinPrice;
        this.coinPriceDummy = coinPriceDummy;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinHeaderCollapsedBinding inflate(@NonNull final LayoutInflater
            inflater) {
        // Inflates with no parent, so the root is left detached and its XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinHeaderCollapsedBinding inflate(@NonNull
    final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because inflate would otherwise
        // return the parent. Here the root itself is needed for bind, and it is added to the
        // parent separately below.
        final View root = inflater.inflate(R.layout.fragment_coin_overview_header_collapsed, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, since it is
            // used here directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinHeaderCollapsedBinding bind(@NonNull final View rootView) {
        // id always holds the id currently being looked up, so when the chain stops it names the
        // view that was absent.
        int id;
        // Labelled block: any failed lookup falls out of it to the throw below, and only a
        // complete set of views returns from inside.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = R.id.coin_change;
                TextView coinChange = ViewBindings.findChildViewById(rootView, id);
                if (coinChange != null) {
                    id = R.id.coin_change_dummy;
                    View coinChangeDummy = ViewBindings.findChildViewById(rootView, id);
                    if (coinChangeDummy != null) {
                        id = R.id.coin_change_label;
                        TextView coinChangeLabel = ViewBindings.findChildViewById(rootView, id);
                        if (coinChangeLabel != null) {
                            id = R.id.coin_code;
                            TextView coinCode = ViewBindings.findChildViewById(rootView, id);
                            if (coinCode != null) {
                                id = R.id.coin_code_dummy;
                                View coinCodeDummy = ViewBindings.findChildViewById(rootView, id);
                                if (coinCodeDummy != null) {
                                    id = R.id.coin_price;
                                    TextView coinPrice = ViewBindings.findChildViewById(rootView, id);
                                    if (coinPrice != null) {
                                        id = R.id.coin_price_dummy;
                                        View coinPriceDummy = ViewBindings.findChildViewById(rootView, id);
                                        if (coinPriceDummy != null) {
                                            // The cast requires the layout's root to be a
                                            // ConstraintLayout; any other root type throws
                                            // ClassCastException.
                                            return new CoinHeaderCollapsedBinding((ConstraintLayout) rootView, barrier, coinChange, coinChangeDummy, coinChangeLabel, coinCode, coinCodeDummy, coinPrice, coinPriceDummy);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if coin_price is absent, id still equals R.id.coin_price, so the message ends
        // with that view's full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
