/*
 * View binding for a layout whose root is a CoordinatorLayout, exposing nine required child views
 * as fields. inflate builds the layout from
 * R.layout.activity_toolbar_instrument_fragment_container and hands the root to bind. bind looks
 * up each child by ID in a fixed order and either builds the binding or throws, naming the first
 * missing ID. getRoot returns the view given to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalveria.android.R;

public final class ToolbarInstrumentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Barrier barrier4;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView exchange;
    @NonNull
    public final ConstraintLayout exchangeContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView symbol;
    @NonNull
    public final MaterialToolbar toolbar;

    private ToolbarInstrumentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Barrier barrier4, @NonNull FrameLayout container, @NonNull TextView exchange, @NonNull ConstraintLayout exchangeContainer, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView symbol, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.barrier4 = barrier4;
        this.container = container;
        this.exchange = exchange;
        this.exchangeContainer = exchangeContainer;
        this.icon = icon;
        this.subtitle = subtitle;
        this.symbol = symbol;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarInstrumentBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when any lookup returns null it still holds the
        // ID that failed, which the error message below reports.
        int id = R.id.appBar;
        // Lookups search under view in the order appBar, barrier4, container, exchange,
        // exchange_container, icon, subtitle, symbol, toolbar, and stop at the first miss.
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.barrier4;
            Barrier barrier4 = ViewBindings.findChildViewById(view, id);
            if (barrier4 != null) {
                id = R.id.container;
                FrameLayout container = ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = R.id.exchange;
                    TextView exchange = ViewBindings.findChildViewById(view, id);
                    if (exchange != null) {
                        id = R.id.exchange_container;
                        ConstraintLayout exchangeContainer = ViewBindings.findChildViewById(view, id);
                        if (exchangeContainer != null) {
                            id = R.id.icon;
                            ImageView icon = ViewBindings.findChildViewById(view, id);
                            if (icon != null) {
                                id = R.id.subtitle;
                                TextView subtitle = ViewBindings.findChildViewById(view, id);
                                if (subtitle != null) {
                                    id = R.id.symbol;
                                    TextView symbol = ViewBindings.findChildViewById(view, id);
                                    if (symbol != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                                        if (toolbar != null) {
                                            // The cast requires the bound view itself to be a
                                            // CoordinatorLayout; any other root throws
                                            // ClassCastException.
                                            return new ToolbarInstrumentBinding((CoordinatorLayout)view, appBar, barrier4, container, exchange, exchangeContainer, icon, subtitle, symbol, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if symbol is missing, id is R.id.symbol and getResourceName supplies its
        // full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarInstrumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to addView below. parent must be non-null when attachToParent
        // is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_toolbar_instrument_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
