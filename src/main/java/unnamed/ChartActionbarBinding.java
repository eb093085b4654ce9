/*
 * Binds the views of the chart action bar layout to typed fields, so callers reach each button
 * without doing their own lookups. inflate creates the layout and then calls bind. bind looks up
 * every required child by id and builds an instance only when all thirteen are found; otherwise it
 * throws, naming the first missing id. An instance holds nothing but the final view references,
 * and because the constructor is private, bind is the only way one is made.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
import com.zalveria.android.util.view.TTImageButton;

public final class ChartActionbarBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view that was inflated or passed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TTImageButton actionBarHelp;

    @NonNull
    public final TTImageButton actionBarSettings;

    @NonNull
    public final TTImageButton actionBarSort;

    @NonNull
    public final TTImageButton chartFullscreen;

    @NonNull
    public final TTImageButton chartLayers;

    @NonNull
    public final TTImageButton chartLayout;

    @NonNull
    public final TTImageButton chartType;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TTImageButton indicator;

    @NonNull
    public final TTImageButton ruler;

    /**
     * Not looked up by id: bind passes the root view itself here, so this is the same object
     * getRoot returns.
     */
    @NonNull
    public final View scrollableContainer;

    @NonNull
    public final TTImageButton shapes;

    @NonNull
    public final TTImageButton share;

    @NonNull
    public final Button timeframe;

    /**
     * Stores references without checks, so the non-null guarantee rests on the checks in bind.
     */
    private ChartActionbarBinding(@NonNull View rootView, @NonNull TTImageButton actionBarHelp,
            @NonNull TTImageButton actionBarSettings, @NonNull TTImageButton actionBarSort,
            @NonNull TTImageButton chartFullscreen, @NonNull TTImageButton chartLayers,
            @NonNull TTImageButton chartLayout, @NonNull TTImageButton chartType,
            @NonNull LinearLayout container, @NonNull TTImageButton indicator,
            @NonNull TTImageButton ruler, @NonNull View scrollableContainer,
            @NonNull TTImageButton shapes, @NonNull TTImageButton share,
            @NonNull Button timeframe) {
        this.rootView = rootView;
        this.actionBarHelp = actionBarHelp;
        this.actionBarSettings = actionBarSettings;
        this.actionBarSort = actionBarSort;
        this.chartFullscreen = chartFullscreen;
        this.chartLayers = chartLayers;
        this.chartLayout = chartLayout;
        this.chartType = chartType;
        this.container = container;
        this.indicator = indicator;
        this.ruler = ruler;
        this.scrollableContainer = scrollableContainer;
        this.shapes = shapes;
        this.share = share;
        this.timeframe = timeframe;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout params, and then
        // attaches the view manually below. parent must be non-null when attachToParent is true,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_chart_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartActionbarBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so after any break, id names the view that
        // was not found. The lookup order decides which id is reported when several are absent.
        missingId: {
            id = R.id.action_bar_help;
            TTImageButton actionBarHelp = ViewBindings.findChildViewById(rootView, id);
            if (actionBarHelp == null) {
                break missingId;
            }

            id = R.id.action_bar_settings;
            TTImageButton actionBarSettings = ViewBindings.findChildViewById(rootView, id);
            if (actionBarSettings == null) {
                break missingId;
            }

            id = R.id.action_bar_sort;
            TTImageButton actionBarSort = ViewBindings.findChildViewById(rootView, id);
            if (actionBarSort == null) {
                break missingId;
            }

            id = R.id.chart_fullscreen;
            TTImageButton chartFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (chartFullscreen == null) {
                break missingId;
            }

            id = R.id.chart_layers;
            TTImageButton chartLayers = ViewBindings.findChildViewById(rootView, id);
            if (chartLayers == null) {
                break missingId;
            }

            id = R.id.chart_layout;
            TTImageButton chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }

            id = R.id.chart_type;
            TTImageButton chartType = ViewBindings.findChildViewById(rootView, id);
            if (chartType == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.indicator;
            TTImageButton indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.ruler;
            TTImageButton ruler = ViewBindings.findChildViewById(rootView, id);
            if (ruler == null) {
                break missingId;
            }

            id = R.id.shapes;
            TTImageButton shapes = ViewBindings.findChildViewById(rootView, id);
            if (shapes == null) {
                break missingId;
            }

            id = R.id.share;
            TTImageButton share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.timeframe;
            Button timeframe = ViewBindings.findChildViewById(rootView, id);
            if (timeframe == null) {
                break missingId;
            }

            // rootView fills the scrollableContainer slot as well as the root slot.
            return new ChartActionbarBinding(rootView, actionBarHelp, actionBarSettings,
                    actionBarSort, chartFullscreen, chartLayers, chartLayout, chartType, container,
                    indicator, ruler, rootView, shapes, share, timeframe);
        }
        // Reached only by break; getResourceName turns the numeric id into its resource name for
        // the message. For example, if chart_layers is absent, id still holds R.id.chart_layers
        // and the exception names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
