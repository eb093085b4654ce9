/*
 * Gives typed access to the views of the coin overview screenshot layout. The inflate methods
 * inflate that layout and pass its root to bind. bind resolves eight child views by id, in order,
 * and throws a NullPointerException naming the first id it cannot find. The root must be a
 * LinearLayoutCompat. It is exposed both through getRoot and as scrollContent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
import com.zalveria.android.feature.discover.coin.details.presentation.CoinChartView;

public final class CoinOverviewScreenshotBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView coinChange;

    @NonNull
    public final TextView coinChangeLabel;

    @NonNull
    public final CoinChartView coinChartView;

    @NonNull
    public final TextView coinCode;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final TextView coinName;

    @NonNull
    public final TextView coinPrice;

    /**
     * This is the same object as the root view, not a separate child, so it has no id lookup of
     * its own.
     */
    @NonNull
    public final LinearLayoutCompat scrollContent;

    /**
     * Private; bind is the only creator, so every field is already checked non-null.
     */
    private CoinOverviewScreenshotBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull Barrier barrier, @NonNull TextView coinChange,
            @NonNull TextView coinChangeLabel, @NonNull CoinChartView coinChartView,
            @NonNull TextView coinCode, @NonNull ImageView coinIcon, @NonNull TextView coinName,
            @NonNull TextView coinPrice, @NonNull LinearLayoutCompat scrollContent) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.coinChange = coinChange;
        this.coinChangeLabel = coinChangeLabel;
        this.coinChartView = coinChartView;
        this.coinCode = coinCode;
        this.coinIcon = coinIcon;
        this.coinName = coinName;
        this.coinPrice = coinPrice;
        this.scrollContent = scrollContent;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinOverviewScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the caller receives a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoinOverviewScreenshotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps the parent-derived layout params
        // without attaching twice. attachToParent set to true with a null parent throws.
        View root = inflater.inflate(R.layout.layout_coin_overview_screenshot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinOverviewScreenshotBinding bind(@NonNull View rootView) {
        int id;
        // The nested checks let any null lookup leave this block with id set to the view that
        // failed. That id becomes the error message below.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = R.id.coin_change;
                TextView coinChange = ViewBindings.findChildViewById(rootView, id);
                if (coinChange != null) {
                    id = R.id.coin_change_label;
                    TextView coinChangeLabel = ViewBindings.findChildViewById(rootView, id);
                    if (coinChangeLabel != null) {
                        id = R.id.coin_chart_view;
                        CoinChartView coinChartView = ViewBindings.findChildViewById(rootView, id);
                        if (coinChartView != null) {
                            id = R.id.coin_code;
                            TextView coinCode = ViewBindings.findChildViewById(rootView, id);
                            if (coinCode != null) {
                                id = R.id.coin_icon;
                                ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
                                if (coinIcon != null) {
                                    id = R.id.coin_name;
                                    TextView coinName = ViewBindings.findChildViewById(rootView, id);
                                    if (coinName != null) {
                                        id = R.id.coin_price;
                                        TextView coinPrice = ViewBindings.findChildViewById(rootView, id);
                                        if (coinPrice != null) {
                                            // Cast from the root rather than looked up. A root
                                            // that is not a LinearLayoutCompat throws
                                            // ClassCastException here, not the missing-view error.
                                            LinearLayoutCompat scrollContent = (LinearLayoutCompat) rootView;
                                            // Reached only after all eight lookups returned
                                            // non-null. The root is passed twice: once as the root
                                            // and once as scrollContent.
                                            return new CoinOverviewScreenshotBinding((LinearLayoutCompat) rootView, barrier, coinChange, coinChangeLabel, coinChartView, coinCode, coinIcon, coinName, coinPrice, scrollContent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name, rather than the raw int, goes into the exception message so the
        // failing view can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
