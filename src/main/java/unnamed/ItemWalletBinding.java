/*
 * Gives typed access to the views of one wallet row built from the item_balance_list_wallet
 * layout. inflate creates the view tree, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each required child by id in a fixed order. It either returns a binding that
 * holds every one of them or throws, naming the first id it could not find. Callers then read the
 * public fields directly and use getRoot for the outer LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
import com.zalveria.android.util.view.StackedHistogramView;

public final class ItemWalletBinding implements ViewBinding {

    /**
     * This is the view passed to bind, cast to LinearLayout there; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowCollapse;

    @NonNull
    public final View assetsDummy;

    @NonNull
    public final View collapseHitbox;

    @NonNull
    public final TextView count;

    /**
     * A ConstraintLayout Group rather than a drawn view, looked up like the others and just as
     * required.
     */
    @NonNull
    public final Group dummy;

    @NonNull
    public final StackedHistogramView histogram;

    @NonNull
    public final View histogramDummy;

    @NonNull
    public final LinearLayout innerContainer;

    @NonNull
    public final Space innerPadding;

    @NonNull
    public final TextView name;

    @NonNull
    public final Space outerPadding;

    /**
     * The binding only locates this list; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerAssets;

    @NonNull
    public final TextView totalAmount;

    @NonNull
    public final TextView totalCurrency;

    @NonNull
    public final View totalDummy;

    @NonNull
    public final ImageView wallet;

    @NonNull
    public final View walletDummy;

    /**
     * Private, so bind is the only creator. Since bind checks each child for null first, every
     * child field of a binding is non-null.
     */
    private ItemWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowCollapse,
            @NonNull View assetsDummy, @NonNull View collapseHitbox, @NonNull TextView count,
            @NonNull Group dummy, @NonNull StackedHistogramView histogram,
            @NonNull View histogramDummy, @NonNull LinearLayout innerContainer,
            @NonNull Space innerPadding, @NonNull TextView name, @NonNull Space outerPadding,
            @NonNull RecyclerView recyclerAssets, @NonNull TextView totalAmount,
            @NonNull TextView totalCurrency, @NonNull View totalDummy, @NonNull ImageView wallet,
            @NonNull View walletDummy) {
        this.rootView = rootView;
        this.arrowCollapse = arrowCollapse;
        this.assetsDummy = assetsDummy;
        this.collapseHitbox = collapseHitbox;
        this.count = count;
        this.dummy = dummy;
        this.histogram = histogram;
        this.histogramDummy = histogramDummy;
        this.innerContainer = innerContainer;
        this.innerPadding = innerPadding;
        this.name = name;
        this.outerPadding = outerPadding;
        this.recyclerAssets = recyclerAssets;
        this.totalAmount = totalAmount;
        this.totalCurrency = totalCurrency;
        this.totalDummy = totalDummy;
        this.wallet = wallet;
        this.walletDummy = walletDummy;
    }

    @NonNull
    public static ItemWalletBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. It is set before each lookup so that, once control leaves
        // the labeled block, it still names the view that was not found.
        int id;
        // Any null result skips all later lookups and falls out of this block to the error path
        // below. The only return sits inside the innermost check, reached when all seventeen
        // lookups succeed.
        missingId: {
            id = R.id.arrow_collapse;
            // findChildViewById returns null when no matching child exists. The result is cast to
            // the declared type on assignment, so a view of the wrong class throws
            // ClassCastException instead of reaching the error path.
            ImageView arrowCollapse = ViewBindings.findChildViewById(rootView, id);
            if (arrowCollapse != null) {
                id = R.id.assets_dummy;
                View assetsDummy = ViewBindings.findChildViewById(rootView, id);
                if (assetsDummy != null) {
                    id = R.id.collapse_hitbox;
                    View collapseHitbox = ViewBindings.findChildViewById(rootView, id);
                    if (collapseHitbox != null) {
                        id = R.id.count;
                        TextView count = ViewBindings.findChildViewById(rootView, id);
                        if (count != null) {
                            id = R.id.dummy;
                            Group dummy = ViewBindings.findChildViewById(rootView, id);
                            if (dummy != null) {
                                id = R.id.histogram;
                                StackedHistogramView histogram = ViewBindings.findChildViewById(rootView, id);
                                if (histogram != null) {
                                    id = R.id.histogram_dummy;
                                    View histogramDummy = ViewBindings.findChildViewById(rootView, id);
                                    if (histogramDummy != null) {
                                        id = R.id.inner_container;
                                        LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (innerContainer != null) {
                                            id = R.id.inner_padding;
                                            Space innerPadding = ViewBindings.findChildViewById(rootView, id);
                                            if (innerPadding != null) {
                                                id = R.id.name;
                                                TextView name = ViewBindings.findChildViewById(rootView, id);
                                                if (name != null) {
                                                    id = R.id.outer_padding;
                                                    Space outerPadding = ViewBindings.findChildViewById(rootView, id);
                                                    if (outerPadding != null) {
                                                        id = R.id.recycler_assets;
                                                        RecyclerView recyclerAssets = ViewBindings.findChildViewById(rootView, id);
                                                        if (recyclerAssets != null) {
                                                            // Example: if the layout has no total_amount, the
                                                            // twelve lookups before it pass and id is then set
                                                            // to total_amount. The lookup returns null, and the
                                                            // exception names total_amount's resource.
                                                            id = R.id.total_amount;
                                                            TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
                                                            if (totalAmount != null) {
                                                                id = R.id.total_currency;
                                                                TextView totalCurrency = ViewBindings.findChildViewById(rootView, id);
                                                                if (totalCurrency != null) {
                                                                    id = R.id.total_dummy;
                                                                    View totalDummy = ViewBindings.findChildViewById(rootView, id);
                                                                    if (totalDummy != null) {
                                                                        id = R.id.wallet;
                                                                        ImageView wallet = ViewBindings.findChildViewById(rootView, id);
                                                                        if (wallet != null) {
                                                                            id = R.id.wallet_dummy;
                                                                            View walletDummy = ViewBindings.findChildViewById(rootView, id);
                                                                            if (walletDummy != null) {
                                                                                // The root itself must be a LinearLayout; otherwise
                                                                                // this cast throws ClassCastException even though
                                                                                // every child was found.
                                                                                return new ItemWalletBinding((LinearLayout) rootView,
                                                                                        arrowCollapse, assetsDummy, collapseHitbox, count, dummy,
                                                                                        histogram, histogramDummy, innerContainer, innerPadding,
                                                                                        name, outerPadding, recyclerAssets, totalAmount,
                                                                                        totalCurrency, totalDummy, wallet, walletDummy);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id, which ties the message
        // to the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here means the inflated layout lacks a view this binding
        // requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row: no parent is given, so the inflater has no parent to take layout
        // params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, which is what bind expects. parent, when given, still supplies layout
        // params.
        View root = inflater.inflate(R.layout.item_balance_list_wallet, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflating. parent must be non-null when
            // attachToParent is true, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
