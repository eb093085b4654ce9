/*
 * Binds the views of the fragment_bottom_nav layout, whose root must be a DrawerLayout, to typed
 * fields. bind walks a fixed list of child ids and looks each one up under the root. Only when
 * every lookup succeeds does it call the private constructor; the first missing view stops the
 * walk and is reported by its resource name. The inflate overloads inflate the layout, optionally
 * attach it, and then hand the root to bind, so every path to an instance goes through bind. All
 * fields are final and set once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.zalveria.android.R;

public final class BottomNavBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FragmentContainerView bottomNavHostFragment;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Same object as drawerLayout, kept private and exposed through getRoot as the ViewBinding
     * contract requires.
     */
    @NonNull
    private final DrawerLayout rootView;
    
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ExtendedFloatingActionButton fabCreate;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final View navigationTopDivider;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final ImageView proBadge;
    /**
     * Nested binding built from the included view with id promo_event_progress, not the raw view
     * itself.
     */
    @NonNull
    public final PromoEventProgressBinding promoEventProgress;
    @NonNull
    public final MaterialToolbar toolbar;

    private BottomNavBinding(
        @NonNull DrawerLayout rootView, 
        @NonNull AppBarLayout appBarLayout, 
        @NonNull FragmentContainerView bottomNavHostFragment, 
        @NonNull BottomNavigationView bottomNavigation, 
        @NonNull RelativeLayout content, 
        @NonNull CoordinatorLayout coordinator, 
        @NonNull DrawerLayout drawerLayout, 
        @NonNull ExtendedFloatingActionButton fabCreate, 
        @NonNull ImageView logo, 
        @NonNull View navigationTopDivider, 
        @NonNull NavigationView navigationView, 
        @NonNull ImageView proBadge, 
        @NonNull PromoEventProgressBinding promoEventProgress, 
        @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bottomNavHostFragment = bottomNavHostFragment;
        this.bottomNavigation = bottomNavigation;
        this.content = content;
        this.coordinator = coordinator;
        this.drawerLayout = drawerLayout;
        this.fabCreate = fabCreate;
        this.logo = logo;
        this.navigationTopDivider = navigationTopDivider;
        this.navigationView = navigationView;
        this.proBadge = proBadge;
        this.promoEventProgress = promoEventProgress;
        this.toolbar = toolbar;
    }

    /**
     * Each lookup reassigns id before calling findChildViewById, so when a null result drops out
     * of the nested ifs, id still holds the id that failed. For example, if logo is absent, every
     * earlier view has been found, id is R.id.logo, and the exception names that resource. Views
     * are checked in the order written, and none after a missing one is looked up.
     */
    @NonNull
    public static BottomNavBinding bind(@NonNull View rootView) {
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.bottom_nav_host_fragment;
            FragmentContainerView bottomNavHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavHostFragment != null) {
                id = R.id.bottom_navigation;
                BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
                if (bottomNavigation != null) {
                    id = R.id.content;
                    RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
                    if (content != null) {
                        id = R.id.coordinator;
                        CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
                        if (coordinator != null) {
                            // The drawer is the root itself, cast rather than looked up; a root of
                            // any other type throws ClassCastException here.
                            DrawerLayout drawerLayout = (DrawerLayout) rootView;
                            id = R.id.fab_create;
                            ExtendedFloatingActionButton fabCreate = ViewBindings.findChildViewById(rootView, id); 
                            if (fabCreate != null) {
                                id = R.id.logo;
                                ImageView logo = ViewBindings.findChildViewById(rootView, id);
                                if (logo != null) {
                                    id = R.id.navigation_top_divider;
                                    View navigationTopDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (navigationTopDivider != null) {
                                        id = R.id.navigation_view;
                                        NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
                                        if (navigationView != null) {
                                            id = R.id.pro_badge;
                                            ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
                                            if (proBadge != null) {
                                                id = R.id.promo_event_progress;
                                                // Fetched as a plain View because the next step
                                                // wraps it in its own binding.
                                                View promoView = ViewBindings.findChildViewById(rootView, id);
                                                if (promoView != null) {
                                                    PromoEventProgressBinding promoEventProgress = PromoEventProgressBinding.bind(promoView);
                                                    id = R.id.toolbar;
                                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        return new BottomNavBinding((DrawerLayout)rootView, appBarLayout,
                                                                bottomNavHostFragment, bottomNavigation, content, coordinator,
                                                                drawerLayout, fabCreate, logo, navigationTopDivider,
                                                                navigationView, proBadge, promoEventProgress, toolbar);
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
        // Reached only when some lookup returned null; getResourceName turns the remembered id
        // into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout params on the root tag are not applied against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view by hand afterwards; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_bottom_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        // Returns the DrawerLayout root that was passed to bind.
        return this.rootView;
    }
}
