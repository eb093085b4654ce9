/*
 * Holds typed references to the views of the fragment_order_constructor_v3 layout so a screen can
 * use them without further lookups. inflate builds the view tree and passes its root to bind,
 * which finds each required child by ID, wraps included sub-layouts in their own binding classes
 * and hands everything to the private constructor. A missing view makes bind throw a
 * NullPointerException naming that view's resource, so a returned binding has no null fields. The
 * root must be a ConstraintLayout, and it is stored both as rootView and as container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.zalveria.android.R;

public final class OrderConstructorBinding implements ViewBinding {
    /**
     * Private, but the same object is public through container and is returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding for an included sub-layout rather than a view; its inner views are reached
     * through its own fields.
     */
    @NonNull
    public final InstrumentWalletBinding balanceWallet;

    @NonNull
    public final FrameLayout balanceWalletContainer;

    @NonNull
    public final Barrier barrierInstrument;

    @NonNull
    public final ImageButton btnSettings;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView collapse;

    /**
     * This and the next two fields are also nested bindings, each built from the view carrying the
     * matching include ID.
     */
    @NonNull
    public final CollapsedToolbarBinding collapsedToolbarLayout;

    @NonNull
    public final CollapsedToolbarLayoutErrorBinding collapsedToolbarLayoutError;

    @NonNull
    public final CollapsedToolbarLayoutProgressBinding collapsedToolbarLayoutProgress;

    /**
     * Not found by ID: bind fills it by casting the root view itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final TextView exchange;

    @NonNull
    public final ConstraintLayout expandedToolbarLayout;

    @NonNull
    public final RelativeLayout formContent;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LayoutPlaceBinding layoutPlace;

    @NonNull
    public final ProgressBar orderProgress;

    @NonNull
    public final PromoEventProgressBinding promoEventProgress;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private OrderConstructorBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull InstrumentWalletBinding balanceWallet,
                                    @NonNull FrameLayout balanceWalletContainer,
                                    @NonNull Barrier barrierInstrument,
                                    @NonNull ImageButton btnSettings, @NonNull ImageView close,
                                    @NonNull ImageView collapse,
                                    @NonNull CollapsedToolbarBinding collapsedToolbarLayout,
                                    @NonNull CollapsedToolbarLayoutErrorBinding collapsedToolbarLayoutError,
                                    @NonNull CollapsedToolbarLayoutProgressBinding collapsedToolbarLayoutProgress,
                                    @NonNull ConstraintLayout container, @NonNull View divider,
                                    @NonNull View divider2, @NonNull TextView exchange,
                                    @NonNull ConstraintLayout expandedToolbarLayout,
                                    @NonNull RelativeLayout formContent, @NonNull ImageView icon,
                                    @NonNull LayoutPlaceBinding layoutPlace,
                                    @NonNull ProgressBar orderProgress,
                                    @NonNull PromoEventProgressBinding promoEventProgress,
                                    @NonNull EpoxyRecyclerView recyclerView,
                                    @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.balanceWallet = balanceWallet;
        this.balanceWalletContainer = balanceWalletContainer;
        this.barrierInstrument = barrierInstrument;
        this.btnSettings = btnSettings;
        this.close = close;
        this.collapse = collapse;
        this.collapsedToolbarLayout = collapsedToolbarLayout;
        this.collapsedToolbarLayoutError = collapsedToolbarLayoutError;
        this.collapsedToolbarLayoutProgress = collapsedToolbarLayoutProgress;
        this.container = container;
        this.divider = divider;
        this.divider2 = divider2;
        this.exchange = exchange;
        this.expandedToolbarLayout = expandedToolbarLayout;
        this.formContent = formContent;
        this.icon = icon;
        this.layoutPlace = layoutPlace;
        this.orderProgress = orderProgress;
        this.promoEventProgress = promoEventProgress;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the layout root's own layout parameters are not applied and the view is
     * left unattached.
     */
    @NonNull
    public static OrderConstructorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderConstructorBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root rather than
        // parent; parent, when given, still supplies layout parameters, and attachment is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_order_constructor_v3, parent, false);
        // With attachToParent true and parent null, addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment and uses the inflated root in both cases.
        return bind(root);
    }

    @NonNull
    public static OrderConstructorBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after an early exit it still holds the ID of the
        // view that was not found.
        int id;
        // Every failed lookup leaves this labeled block, either by break or by falling past a
        // null-checked if, and reaches the throw at the end; only a complete set of views gets to
        // the return.
        missingId: {
            id = R.id.balance_wallet;
            // Returns null when no descendant of rootView carries this ID.
            View balanceWallet = ViewBindings.findChildViewById(rootView, id);
            if (balanceWallet != null) {
                // Included layouts are bound as soon as they are found, before the remaining
                // lookups.
                InstrumentWalletBinding binding_balanceWallet = InstrumentWalletBinding.bind(balanceWallet);
                id = R.id.balance_wallet_container;
                // findChildViewById is generic in its return type, so no cast is written; a view
                // of another class under this ID fails with ClassCastException instead of the
                // missing-view message.
                FrameLayout balanceWalletContainer = ViewBindings.findChildViewById(rootView, id);
                if (balanceWalletContainer == null) {
                    break missingId;
                }

                id = R.id.barrier_instrument;
                Barrier barrierInstrument = ViewBindings.findChildViewById(rootView, id);
                if (barrierInstrument == null) {
                    break missingId;
                }

                id = R.id.btn_settings;
                ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
                if (btnSettings == null) {
                    break missingId;
                }

                // Lookups run in a fixed order, so only the first missing view is reported: with
                // both close and title absent, the message names close.
                id = R.id.close;
                ImageView close = ViewBindings.findChildViewById(rootView, id);
                if (close == null) {
                    break missingId;
                }

                id = R.id.collapse;
                ImageView collapse = ViewBindings.findChildViewById(rootView, id);
                if (collapse == null) {
                    break missingId;
                }

                id = R.id.collapsed_toolbar_layout;
                View collapsedToolbarLayout = ViewBindings.findChildViewById(rootView, id);
                // Include IDs use a nested positive check instead of break, with the same effect:
                // a null skips to the throw.
                if (collapsedToolbarLayout != null) {
                    CollapsedToolbarBinding binding_collapsedToolbarLayout = CollapsedToolbarBinding.bind(collapsedToolbarLayout);
                    id = R.id.collapsed_toolbar_layout_error;
                    View collapsedToolbarLayoutError = ViewBindings.findChildViewById(rootView, id);
                    if (collapsedToolbarLayoutError != null) {
                        CollapsedToolbarLayoutErrorBinding binding_collapsedToolbarLayoutError = CollapsedToolbarLayoutErrorBinding.bind(collapsedToolbarLayoutError);
                        id = R.id.collapsed_toolbar_layout_progress;
                        View collapsedToolbarLayoutProgress = ViewBindings.findChildViewById(rootView, id);
                        if (collapsedToolbarLayoutProgress != null) {
                            CollapsedToolbarLayoutProgressBinding binding_collapsedToolbarLayoutProgress = CollapsedToolbarLayoutProgressBinding.bind(collapsedToolbarLayoutProgress);
                            // The root is cast, not looked up, so a root of another class throws
                            // ClassCastException here rather than the missing-view error.
                            ConstraintLayout container = (ConstraintLayout) rootView;

                            id = R.id.divider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider == null) {
                                break missingId;
                            }

                            id = R.id.divider2;
                            View divider2 = ViewBindings.findChildViewById(rootView, id);
                            if (divider2 == null) {
                                break missingId;
                            }

                            id = R.id.exchange;
                            TextView exchange = ViewBindings.findChildViewById(rootView, id);
                            if (exchange == null) {
                                break missingId;
                            }

                            id = R.id.expanded_toolbar_layout;
                            ConstraintLayout expandedToolbarLayout = ViewBindings.findChildViewById(rootView, id);
                            if (expandedToolbarLayout == null) {
                                break missingId;
                            }

                            id = R.id.form_content;
                            RelativeLayout formContent = ViewBindings.findChildViewById(rootView, id);
                            if (formContent == null) {
                                break missingId;
                            }

                            id = R.id.icon;
                            ImageView icon = ViewBindings.findChildViewById(rootView, id);
                            if (icon == null) {
                                break missingId;
                            }

                            id = R.id.layout_place;
                            View layoutPlace = ViewBindings.findChildViewById(rootView, id);
                            if (layoutPlace != null) {
                                LayoutPlaceBinding binding_layoutPlace = LayoutPlaceBinding.bind(layoutPlace);
                                id = R.id.order_progress;
                                ProgressBar orderProgress = ViewBindings.findChildViewById(rootView, id);
                                if (orderProgress == null) {
                                    break missingId;
                                }

                                id = R.id.promo_event_progress;
                                View promoEventProgress = ViewBindings.findChildViewById(rootView, id);
                                if (promoEventProgress != null) {
                                    PromoEventProgressBinding binding_promoEventProgress = PromoEventProgressBinding.bind(promoEventProgress);
                                    id = R.id.recycler_view;
                                    // The layout must declare an EpoxyRecyclerView here, or the
                                    // implicit cast fails.
                                    EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView == null) {
                                        break missingId;
                                    }

                                    id = R.id.subtitle;
                                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitle == null) {
                                        break missingId;
                                    }

                                    id = R.id.title;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title == null) {
                                        break missingId;
                                    }

                                    // The second cast of rootView yields the same object already
                                    // held in container.
                                    return new OrderConstructorBinding((ConstraintLayout) rootView,
                                            binding_balanceWallet, balanceWalletContainer,
                                            barrierInstrument, btnSettings, close, collapse,
                                            binding_collapsedToolbarLayout,
                                            binding_collapsedToolbarLayoutError,
                                            binding_collapsedToolbarLayoutProgress,
                                            container, divider, divider2,
                                            exchange, expandedToolbarLayout, formContent, icon,
                                            binding_layoutPlace, orderProgress,
                                            binding_promoEventProgress, recyclerView,
                                            subtitle, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a package:id/name string, so the message
        // points at the layout entry, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, keeping bind's @NonNull result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
