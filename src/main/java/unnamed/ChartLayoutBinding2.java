/*
 * Binds a chart card layout to typed fields. inflate inflates
 * R.layout.fragment_coin_overview_chart, adds it to the parent by hand when asked, and passes the
 * root to bind. bind looks up each required child by id in a fixed order and wraps the two
 * included views in their own EmptyListLayoutBinding. It builds the holder only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first id not found. The root
 * card is stored twice, as rootView and as coinChartContainer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.zalveria.android.R;
import com.zalveria.android.feature.discover.coin.details.presentation.CoinChartView;

public final class ChartLayoutBinding2 implements ViewBinding {
    @NonNull
    public final ImageView chartDummy;
    /**
     * Same object as the root card, because bind passes the root for both this field and rootView.
     */
    @NonNull
    public final MaterialCardView coinChartContainer;
    @NonNull
    public final ProgressBar coinChartProgress;
    @NonNull
    public final CoinChartView coinChartView;
    /**
     * This field and layoutCoinChartError are both EmptyListLayoutBinding instances, built from
     * two different included views.
     */
    @NonNull
    public final EmptyListLayoutBinding layoutCoinChartEmptyList;
    @NonNull
    public final EmptyListLayoutBinding layoutCoinChartError;
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final ShimmerFrameLayout shimmerChart;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ChartLayoutBinding2(@NonNull MaterialCardView materialCardView, @NonNull ImageView imageView, @NonNull MaterialCardView materialCardView2, @NonNull ProgressBar progressBar, @NonNull CoinChartView coinChartView2, @NonNull EmptyListLayoutBinding emptyListLayoutBinding, @NonNull EmptyListLayoutBinding errorLayoutBinding, @NonNull ShimmerFrameLayout shimmerFrameLayout) {
        this.rootView = materialCardView;
        this.chartDummy = imageView;
        this.coinChartContainer = materialCardView2;
        this.coinChartProgress = progressBar;
        this.coinChartView = coinChartView2;
        this.layoutCoinChartEmptyList = emptyListLayoutBinding;
        this.layoutCoinChartError = errorLayoutBinding;
        this.shimmerChart = shimmerFrameLayout;
    }

    /**
     * The nesting means each later child is searched for only after all earlier ones were found.
     */
    @NonNull
    public static ChartLayoutBinding2 bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when the chain stops, it still holds the id
        // that failed and the exception can name it.
        int id = R.id.chart_dummy;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root itself must be a MaterialCardView; any other root type throws
            // ClassCastException here rather than the missing-view exception.
            MaterialCardView materialCardView = (MaterialCardView) view;
            id = R.id.coin_chart_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.coin_chart_view;
                CoinChartView coinChartView2 = ViewBindings.findChildViewById(view, id);
                if (coinChartView2 != null) {
                    id = R.id.layout_coin_chart_empty_list;
                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                    if (findChildViewById != null) {
                        // Binding the included view can itself fail inside
                        // EmptyListLayoutBinding.bind, before the later lookups run.
                        EmptyListLayoutBinding bind = EmptyListLayoutBinding.bind(findChildViewById);
                        id = R.id.layout_coin_chart_error;
                        View errorView = ViewBindings.findChildViewById(view, id);
                        if (errorView != null) {
                        id = R.id.shimmer_chart;
                        ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(view, id);
                        if (shimmerFrameLayout != null) {
                            // The error view is bound only here, after the shimmer layout was
                            // found, so a fault inside it surfaces after all lookups succeed.
                            return new ChartLayoutBinding2(materialCardView, imageView, materialCardView, progressBar, coinChartView2, bind, EmptyListLayoutBinding.bind(errorView), shimmerFrameLayout);
                        }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. Example: if chart_dummy and coin_chart_progress
        // are found but coin_chart_view is not, id still holds R.id.coin_chart_view and the
        // message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ChartLayoutBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ChartLayoutBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches directly. When attachToParent is true the view is added by hand, so attachToParent with a
        // null viewGroup throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.fragment_coin_overview_chart, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same card that coinChartContainer holds.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
