/*
 * View binding for the nav_news layout, whose root is a CoordinatorLayout containing an app bar,
 * tabs, a divider view, a toolbar and a ViewPager. inflate always inflates without attaching, adds
 * the root to the container itself when asked, and then calls bind. bind looks up each child by ID
 * in a fixed order and stops at the first one missing, throwing a NullPointerException that names
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.zalveria.android.R;

public final class NavNewsBinding implements ViewBinding {
    
    @NonNull
    private final CoordinatorLayout rootView;
    
    @NonNull
    public final AppBarLayout appBarLayout;
    
    @NonNull
    public final TabLayout slidingTabs;
    
    @NonNull
    public final View tabBottomDivider;
    
    @NonNull
    public final MaterialToolbar toolbar;
    
    @NonNull
    public final ViewPager viewpager;
    
    private NavNewsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TabLayout slidingTabs, @NonNull View tabBottomDivider, @NonNull MaterialToolbar toolbar, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.slidingTabs = slidingTabs;
        this.tabBottomDivider = tabBottomDivider;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }
    
    @NonNull
    public static NavNewsBinding bind(@NonNull View rootView) {
        // i is updated before each lookup, so on failure it holds the ID that was not found. For
        // example, if sliding_tabs is absent, i is R.id.sliding_tabs and the message names that
        // resource.
        int i = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, i);
        if (appBarLayout != null) {
            i = R.id.sliding_tabs;
            TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, i);
            if (slidingTabs != null) {
                i = R.id.tab_bottom_divider;
                View tabDivider = ViewBindings.findChildViewById(rootView, i);
                if (tabDivider != null) {
                    i = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, i);
                    if (toolbar != null) {
                        i = R.id.viewpager;
                        ViewPager viewpager = ViewBindings.findChildViewById(rootView, i);
                        if (viewpager != null) {
                            // Reached only when all five lookups succeed. The cast throws
                            // ClassCastException if the root is not a CoordinatorLayout.
                            return new NavNewsBinding((CoordinatorLayout) rootView, appBarLayout, slidingTabs, tabDivider, toolbar, viewpager);
                        }
                    }
                }
            }
        }
        
        // getResourceName turns the failing int ID into its resource name for the error message.
        String name = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(name)
                );
    }
    
    @NonNull
    public static NavNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params are generated for the root.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static NavNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflation never attaches by itself. When attachToParent is true, the root is added by
        // hand, so container must then be non-null or addView throws.
        View root = inflater.inflate(R.layout.nav_news, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
