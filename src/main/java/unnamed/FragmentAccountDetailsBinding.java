/*
 * View binding for the fragment_account_details layout. inflate builds the view tree, and bind
 * looks up each required child by ID and wraps them in one holder of final fields. The root is a
 * CoordinatorLayout, exposed through getRoot and also as the coordinatorLayout field. The
 * appbardata child is wrapped in its own ActionbarAccountDetailsBinding. The first child that
 * cannot be found ends binding with a NullPointerException naming that ID's resource.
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
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class FragmentAccountDetailsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ActionbarAccountDetailsBinding appbardata;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final View tabBottomDivider;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final InterceptTouchEventFrameLayout viewPagerContainer;

    /**
     * When built by bind, the first and fourth arguments are the same root view; the first is kept
     * private and returned by getRoot.
     */
    private FragmentAccountDetailsBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull ActionbarAccountDetailsBinding actionbarAccountDetailsBinding, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull View view, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar materialToolbar, @NonNull ViewPager viewPager, @NonNull InterceptTouchEventFrameLayout interceptTouchEventFrameLayout) {
        this.rootView = (CoordinatorLayout)coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.appbardata = actionbarAccountDetailsBinding;
        this.coordinatorLayout = coordinatorLayout2;
        this.tabBottomDivider = view;
        this.tabLayout = tabLayout;
        this.toolbar = materialToolbar;
        this.viewPager = viewPager;
        this.viewPagerContainer = interceptTouchEventFrameLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAccountDetailsBinding bind(@NonNull View view) {
        View appbardataView;
        View tabBottomDivider;
        TabLayout tabLayout;
        MaterialToolbar toolbar;
        ViewPager viewPager;
        InterceptTouchEventFrameLayout viewPagerContainer;
        // id is reassigned just before each lookup, so when a lookup returns null it still holds
        // the missing view's ID for the error message.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        // appbardata is found as a plain View and only then handed to
        // ActionbarAccountDetailsBinding.bind.
        if (appBarLayout != null && (appbardataView = ViewBindings.findChildViewById(view, id = R.id.appbardata)) != null) {
            ActionbarAccountDetailsBinding actionbarAccountDetailsBinding = ActionbarAccountDetailsBinding.bind(appbardataView);
            // The root itself is cast, so a root of another type throws ClassCastException instead
            // of the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)view;
            id = R.id.tab_bottom_divider;
            // The && chain stops at the first null and leaves id at that view's ID. A view found
            // under a matching ID but of another type throws ClassCastException from its cast
            // instead.
            if ((tabBottomDivider = ViewBindings.findChildViewById(view, id)) != null && (tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id = R.id.tab_layout)) != null && (toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id = R.id.toolbar)) != null && (viewPager = (ViewPager) ViewBindings.findChildViewById(view, id = R.id.view_pager)) != null && (viewPagerContainer = (InterceptTouchEventFrameLayout) ViewBindings.findChildViewById(view, id = R.id.view_pager_container)) != null) {
                // coordinatorLayout is passed twice: once as the private root and once as the
                // public coordinatorLayout field.
                return new FragmentAccountDetailsBinding(coordinatorLayout, appBarLayout, actionbarAccountDetailsBinding, coordinatorLayout, tabBottomDivider, tabLayout, toolbar, viewPager, viewPagerContainer);
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container.
        return FragmentAccountDetailsBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach. viewGroup, when given, only supplies layout
        // parameters, and attaching happens separately below.
        View view = layoutInflater.inflate(R.layout.fragment_account_details, viewGroup, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null viewGroup throws NullPointerException
            // here.
            viewGroup.addView(view);
        }
        return FragmentAccountDetailsBinding.bind(view);
    }
}
