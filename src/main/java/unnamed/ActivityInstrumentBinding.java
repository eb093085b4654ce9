/*
 * Holds typed references to the views of the activity_instrument layout so callers can skip
 * repeated lookups. The static bind walks the inflated tree and finds each child by resource ID.
 * It wraps up to four child views in their own binding classes and hands everything to the private
 * constructor. inflate builds the tree first and then calls bind. Most views are required and stop
 * binding with an exception, while the price, market data and wallet bindings and the two order
 * form dividers may be absent and stay null. getRoot returns the root FrameLayout, which also
 * fills topContainer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.zalveria.android.R;

/**
 * One field per view that bind looks up; the nullable fields mark views the layout may lack.
 */
public final class ActivityInstrumentBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Nested binding built from the required app_bar_data child view.
     */
    @NonNull
    public final LayoutInstrumentActionbarBinding appBarData;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final CoordinatorLayout coordinatorOrderForm;
    @NonNull
    public final AppCompatImageButton editTabsButton;
    @NonNull
    public final View foreground;
    /**
     * Null when the inflated layout has no instrument_high_precision_price view; the market data
     * and wallet bindings below behave the same way, so callers must check them before use.
     */
    @Nullable
    public final InstrumentPriceBinding instrumentHighPrecisionPrice;
    @Nullable
    public final InstrumentMarketDataBinding instrumentMarketData;
    @Nullable
    public final InstrumentWalletBinding instrumentWallet;
    @NonNull
    public final FrameLayout orderFormContainer;
    /**
     * Kept as a plain View and null when the layout lacks it, like orderFormLandDivider below.
     */
    @Nullable
    public final View orderFormDivider;
    @Nullable
    public final View orderFormLandDivider;
    /**
     * The inflated root itself, exposed through getRoot rather than as a public field.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View tabBottomDivider;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * Holds the same object as rootView, since bind passes the root for both parameters.
     */
    @NonNull
    public final FrameLayout topContainer;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FrameLayout viewPagerContainer;

    /**
     * Assigns each argument to its field; private so instances come only from bind, which has
     * checked every required view first.
     */
    private ActivityInstrumentBinding(@NonNull FrameLayout frameLayout, @NonNull AppBarLayout appBarLayout, @NonNull LayoutInstrumentActionbarBinding layoutInstrumentActionbarBinding, @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull AppCompatImageButton appCompatImageButton, @NonNull View view, @Nullable InstrumentPriceBinding instrumentPriceBinding, @Nullable InstrumentMarketDataBinding instrumentMarketDataBinding, @Nullable InstrumentWalletBinding instrumentWalletBinding, @NonNull FrameLayout frameLayout2, @Nullable View view2, @Nullable View view3, @NonNull View view4, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar materialToolbar, @NonNull FrameLayout frameLayout3, @NonNull ViewPager2 viewPager2, @NonNull FrameLayout frameLayout4) {
        this.rootView = frameLayout;
        this.appBar = appBarLayout;
        this.appBarData = layoutInstrumentActionbarBinding;
        this.container = constraintLayout;
        this.coordinator = coordinatorLayout;
        this.coordinatorOrderForm = coordinatorLayout2;
        this.editTabsButton = appCompatImageButton;
        this.foreground = view;
        this.instrumentHighPrecisionPrice = instrumentPriceBinding;
        this.instrumentMarketData = instrumentMarketDataBinding;
        this.instrumentWallet = instrumentWalletBinding;
        this.orderFormContainer = frameLayout2;
        this.orderFormDivider = view2;
        this.orderFormLandDivider = view3;
        this.tabBottomDivider = view4;
        this.tabLayout = tabLayout;
        this.toolbar = materialToolbar;
        this.topContainer = frameLayout3;
        this.viewPager = viewPager2;
        this.viewPagerContainer = frameLayout4;
    }

    @NonNull
    public static ActivityInstrumentBinding bind(@NonNull View view) {
        // The variable i always holds the ID most recently looked up, so when a required lookup
        // fails and control falls through to the throw, the message names that ID.
        int i = R.id.appBar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.app_bar_data;
            // Looked up as a plain View because the field holds a binding, which the next line
            // builds from this view.
            View childViewById = ViewBindings.findChildViewById(view, i);
            if (childViewById != null) {
                LayoutInstrumentActionbarBinding bind = LayoutInstrumentActionbarBinding.bind(childViewById);
                i = R.id.container;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.coordinator;
                    CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, i);
                    if (coordinatorLayout != null) {
                        i = R.id.coordinator_order_form;
                        CoordinatorLayout coordinatorLayout2 = ViewBindings.findChildViewById(view, i);
                        if (coordinatorLayout2 != null) {
                            i = R.id.edit_tabs_button;
                            AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(view, i);
                            if (appCompatImageButton != null) {
                                i = R.id.foreground;
                                View findChildViewById = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById != null) {
                                    i = R.id.instrument_high_precision_price;
                                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                    // Optional lookup: a missing view yields a null binding
                                    // instead of an exception, and control continues with the next
                                    // ID.
                                    InstrumentPriceBinding bind2 = findChildViewById2 != null ? InstrumentPriceBinding.bind(findChildViewById2) : null;
                                    i = R.id.instrument_market_data;
                                    View findChildViewById3 = ViewBindings.findChildViewById(view, i);
                                    InstrumentMarketDataBinding bind3 = findChildViewById3 != null ? InstrumentMarketDataBinding.bind(findChildViewById3) : null;
                                    i = R.id.instrument_wallet;
                                    View findChildViewById4 = ViewBindings.findChildViewById(view, i);
                                    InstrumentWalletBinding bind4 = findChildViewById4 != null ? InstrumentWalletBinding.bind(findChildViewById4) : null;
                                    i = R.id.order_form_container;
                                    FrameLayout frameLayout = ViewBindings.findChildViewById(view, i);
                                    if (frameLayout != null) {
                                        i = R.id.order_form_divider;
                                        // Both dividers are stored as found, null included, with
                                        // no check.
                                        View findChildViewById5 = ViewBindings.findChildViewById(view, i);
                                        i = R.id.order_form_land_divider;
                                        View findChildViewById6 = ViewBindings.findChildViewById(view, i);
                                        i = R.id.tab_bottom_divider;
                                        View findChildViewById7 = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById7 != null) {
                                            i = R.id.tab_layout;
                                            TabLayout tabLayout = ViewBindings.findChildViewById(view, i);
                                            if (tabLayout != null) {
                                                i = R.id.toolbar;
                                                MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, i);
                                                if (materialToolbar != null) {
                                                    // The root is cast only after every earlier required
                                                    // view was found; a root that is not a FrameLayout
                                                    // throws ClassCastException here rather than the
                                                    // missing-view error.
                                                    FrameLayout frameLayout2 = (FrameLayout) view;
                                                    i = R.id.view_pager;
                                                    ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, i);
                                                    if (viewPager2 != null) {
                                                        i = R.id.view_pager_container;
                                                        FrameLayout frameLayout3 = ViewBindings.findChildViewById(view, i);
                                                        if (frameLayout3 != null) {
                                                            return new ActivityInstrumentBinding(frameLayout2, appBarLayout, bind, constraintLayout, coordinatorLayout, coordinatorLayout2, appCompatImageButton, findChildViewById, bind2, bind3, bind4, frameLayout, findChildViewById5, findChildViewById6, findChildViewById7, tabLayout, materialToolbar, frameLayout2, viewPager2, frameLayout3);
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
        // Reached only when a required lookup returns null; for example, if tab_layout is missing,
        // i equals R.id.tab_layout and the message is the prefix plus that ID's resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityInstrumentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is not attached and gets no parent-derived layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityInstrumentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater use the parent for the
        // root's layout parameters, while attaching stays under this method's control.
        View root = layoutInflater.inflate(R.layout.activity_instrument, viewGroup, false);
        // If attachToParent is true and viewGroup is null, this throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding runs on the root whether or not it was attached.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root cast in bind, the same object that was inflated or passed
        // in.
        return this.rootView;
    }
}
