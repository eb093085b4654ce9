/*
 * View binding for the statistics card layout. It finds one LinearLayout and nine stat-item child
 * views by resource id and wraps each item in its own OverviewStatItemBinding. inflate builds the
 * view tree from the layout and then calls bind. bind throws if any required child is absent and
 * otherwise calls the private constructor. getRoot exposes the root as a MaterialCardView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalveria.android.R;

public final class StatisticsBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public static StatisticsBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup, so the exception at the end reports the first
        // view that was not found.
        int viewId = R.id.stat_circulating_supply;
        View circulatingSupply = ViewBindings.findChildViewById(view, viewId);
        // Each check wraps the next lookup, so a missing view skips all later lookups and goes
        // straight to the exception. Order: circulating supply, container, diluted market cap,
        // market cap, market dominance, max supply, the two self-reported items, total supply,
        // volume.
        if (circulatingSupply != null) {
            // Each item binding is created as soon as its view is found, before later views are
            // checked.
            OverviewStatItemBinding circulatingSupplyBinding = OverviewStatItemBinding.bind(circulatingSupply);
            viewId = R.id.stat_container;
            // The container is kept as the LinearLayout itself, not wrapped like the nine stat
            // items.
            LinearLayout statContainer = ViewBindings.findChildViewById(view, viewId);
            if (statContainer != null) {
                viewId = R.id.stat_diluted_market_cap;
                View dilutedMarketCap = ViewBindings.findChildViewById(view, viewId);
                if (dilutedMarketCap != null) {
                    OverviewStatItemBinding dilutedMarketCapBinding = OverviewStatItemBinding.bind(dilutedMarketCap);
                    viewId = R.id.stat_market_cap;
                    View marketCap = ViewBindings.findChildViewById(view, viewId);
                    if (marketCap != null) {
                        OverviewStatItemBinding marketCapBinding = OverviewStatItemBinding.bind(marketCap);
                        viewId = R.id.stat_market_dominance;
                        View marketDominance = ViewBindings.findChildViewById(view, viewId);
                        if (marketDominance != null) {
                            OverviewStatItemBinding marketDominanceBinding = OverviewStatItemBinding.bind(marketDominance);
                            viewId = R.id.stat_max_supply;
                            View maxSupply = ViewBindings.findChildViewById(view, viewId);
                            if (maxSupply != null) {
                                OverviewStatItemBinding maxSupplyBinding = OverviewStatItemBinding.bind(maxSupply);
                                viewId = R.id.stat_self_reported_circulating_supply;
                                View selfReportedCirculatingSupply = ViewBindings.findChildViewById(view, viewId);
                                if (selfReportedCirculatingSupply != null) {
                                    OverviewStatItemBinding selfReportedCirculatingSupplyBinding = OverviewStatItemBinding.bind(selfReportedCirculatingSupply);
                                    viewId = R.id.stat_self_reported_market_cap;
                                    View selfReportedMarketCap = ViewBindings.findChildViewById(view, viewId);
                                    if (selfReportedMarketCap != null) {
                                        OverviewStatItemBinding selfReportedMarketCapBinding = OverviewStatItemBinding.bind(selfReportedMarketCap);
                                        viewId = R.id.stat_total_supply;
                                        View totalSupply = ViewBindings.findChildViewById(view, viewId);
                                        if (totalSupply != null) {
                                            OverviewStatItemBinding totalSupplyBinding = OverviewStatItemBinding.bind(totalSupply);
                                            viewId = R.id.stat_volume;
                                            View volume = ViewBindings.findChildViewById(view, viewId);
                                            if (volume != null) {
                                                OverviewStatItemBinding volumeBinding = OverviewStatItemBinding.bind(volume);
                                                // The root view must be a MaterialCardView, or the
                                                // cast throws ClassCastException. Arguments are
                                                // positional, with the container third.
                                                return new StatisticsBinding((MaterialCardView) view, circulatingSupplyBinding, statContainer, dilutedMarketCapBinding,
                                                                             marketCapBinding, marketDominanceBinding, maxSupplyBinding,
                                                                             selfReportedCirculatingSupplyBinding, selfReportedMarketCapBinding,
                                                                             totalSupplyBinding, volumeBinding);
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
        // Reached only when a lookup returned null. getResourceName turns the id into its name for
        // the message; a missing volume view, for example, names stat_volume.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static StatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes this call return the inflated root, not the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_coin_overview_statistics, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            // The view is added before bind runs, so it stays in the parent even if bind then
            // throws for a missing child.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * Each of the nine item bindings is built from the child with the matching stat_ id.
     */
    @NonNull
    public final OverviewStatItemBinding statCirculatingSupply;

    /**
     * Found by R.id.stat_container and exposed directly as a LinearLayout.
     */
    @NonNull
    public final LinearLayout statContainer;

    @NonNull
    public final OverviewStatItemBinding statDilutedMarketCap;

    @NonNull
    public final OverviewStatItemBinding statMarketCap;

    @NonNull
    public final OverviewStatItemBinding statMarketDominance;

    @NonNull
    public final OverviewStatItemBinding statMaxSupply;

    @NonNull
    public final OverviewStatItemBinding statSelfReportedCirculatingSupply;

    @NonNull
    public final OverviewStatItemBinding statSelfReportedMarketCap;

    @NonNull
    public final OverviewStatItemBinding statTotalSupply;

    @NonNull
    public final OverviewStatItemBinding statVolume;

    /**
     * All parameters but the first and third are item bindings in lookup order. Swapping two of
     * them in bind would put views in the wrong fields with no error.
     */
    private StatisticsBinding(@NonNull MaterialCardView materialCardView, @NonNull OverviewStatItemBinding overviewStatItemBinding, @NonNull LinearLayout linearLayout,
                              @NonNull OverviewStatItemBinding overviewStatItemBinding2, @NonNull OverviewStatItemBinding overviewStatItemBinding3,
                              @NonNull OverviewStatItemBinding overviewStatItemBinding4, @NonNull OverviewStatItemBinding overviewStatItemBinding5,
                              @NonNull OverviewStatItemBinding overviewStatItemBinding6, @NonNull OverviewStatItemBinding overviewStatItemBinding7,
                              @NonNull OverviewStatItemBinding overviewStatItemBinding8, @NonNull OverviewStatItemBinding overviewStatItemBinding9) {
        this.rootView = materialCardView;
        this.statCirculatingSupply = overviewStatItemBinding;
        this.statContainer = linearLayout;
        this.statDilutedMarketCap = overviewStatItemBinding2;
        this.statMarketCap = overviewStatItemBinding3;
        this.statMarketDominance = overviewStatItemBinding4;
        this.statMaxSupply = overviewStatItemBinding5;
        this.statSelfReportedCirculatingSupply = overviewStatItemBinding6;
        this.statSelfReportedMarketCap = overviewStatItemBinding7;
        this.statTotalSupply = overviewStatItemBinding8;
        this.statVolume = overviewStatItemBinding9;
    }
}
