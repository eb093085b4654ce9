/*
 * Binds the fragment_account_list layout to typed fields. Both inflate overloads inflate the
 * layout without attaching it and add it to the parent only when asked. They then hand the root to
 * bind, which looks up every required child by ID in a fixed order. The first child not found
 * aborts binding with a NullPointerException naming that ID, so a returned binding has every field
 * set. The root view must be an InterceptTouchEventFrameLayout and is stored both as rootView and
 * as parentFrame, while the layout_empty_list child is wrapped in its own nested
 * EmptyListLayoutBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class AccountListBinding implements ViewBinding {
    @NonNull
    private final InterceptTouchEventFrameLayout rootView;
    @NonNull
    public final ImageButton arrowCollapse;
    @NonNull
    public final View arrowCollapseDummy;
    @NonNull
    public final LinearLayout assetsDummy;
    @NonNull
    public final TextSwitcher balance;
    @NonNull
    public final View balanceDummy;
    @NonNull
    public final LinearLayout collapseContent;
    @NonNull
    public final View dividerTop;
    /**
     * A nested binding rather than a View; its root is the child found under layout_empty_list.
     */
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;
    /**
     * Not looked up by ID: bind assigns the root view itself here.
     */
    @NonNull
    public final InterceptTouchEventFrameLayout parentFrame;
    @NonNull
    public final ImageView pieDummy;
    @NonNull
    public final ConstraintLayout portfolioContainer;
    @NonNull
    public final ViewPager2 recyclerStatistics;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabLayout tabLayout;

    private AccountListBinding(@NonNull InterceptTouchEventFrameLayout rootView,
            @NonNull ImageButton arrowCollapse, @NonNull View arrowCollapseDummy,
            @NonNull LinearLayout assetsDummy, @NonNull TextSwitcher balance,
            @NonNull View balanceDummy, @NonNull LinearLayout collapseContent,
            @NonNull View dividerTop, @NonNull EmptyListLayoutBinding layoutEmptyList,
            @NonNull InterceptTouchEventFrameLayout parentFrame, @NonNull ImageView pieDummy,
            @NonNull ConstraintLayout portfolioContainer, @NonNull ViewPager2 recyclerStatistics,
            @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
            @NonNull ShimmerFrameLayout shimmer, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.arrowCollapse = arrowCollapse;
        this.arrowCollapseDummy = arrowCollapseDummy;
        this.assetsDummy = assetsDummy;
        this.balance = balance;
        this.balanceDummy = balanceDummy;
        this.collapseContent = collapseContent;
        this.dividerTop = dividerTop;
        this.layoutEmptyList = layoutEmptyList;
        this.parentFrame = parentFrame;
        this.pieDummy = pieDummy;
        this.portfolioContainer = portfolioContainer;
        this.recyclerStatistics = recyclerStatistics;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.shimmer = shimmer;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public InterceptTouchEventFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because inflating with true would return the parent instead of
        // the layout root, and bind must receive the layout root; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.fragment_account_list, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountListBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the code after the block can name whichever
        // one failed.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below; the block's only
        // normal exit is the return at its end.
        missingId: {
            // Lookups run in this order, so when several views are missing the error names the
            // first one in this sequence.
            id = R.id.arrow_collapse;
            // findChildViewById searches below the root rather than matching the root itself, and
            // yields null when no view has the ID, which is the only failure checked here.
            ImageButton arrowCollapse = ViewBindings.findChildViewById(rootView, id);
            if (arrowCollapse == null) {
                break missingId;
            }

            id = R.id.arrow_collapse_dummy;
            View arrowCollapseDummy = ViewBindings.findChildViewById(rootView, id);
            if (arrowCollapseDummy == null) {
                break missingId;
            }

            id = R.id.assets_dummy;
            LinearLayout assetsDummy = ViewBindings.findChildViewById(rootView, id);
            if (assetsDummy == null) {
                break missingId;
            }

            id = R.id.balance;
            TextSwitcher balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.balance_dummy;
            View balanceDummy = ViewBindings.findChildViewById(rootView, id);
            if (balanceDummy == null) {
                break missingId;
            }

            id = R.id.collapse_content;
            LinearLayout collapseContent = ViewBindings.findChildViewById(rootView, id);
            if (collapseContent == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.layout_empty_list;
            View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyList == null) {
                break missingId;
            }
            // The raw view is only null-checked here; binding its contents is left to
            // EmptyListLayoutBinding.bind.
            EmptyListLayoutBinding binding_layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyList);

            // A plain cast: a root of any other class fails with ClassCastException before the
            // remaining lookups run.
            InterceptTouchEventFrameLayout parentFrame = (InterceptTouchEventFrameLayout) rootView;

            id = R.id.pie_dummy;
            ImageView pieDummy = ViewBindings.findChildViewById(rootView, id);
            if (pieDummy == null) {
                break missingId;
            }

            id = R.id.portfolio_container;
            ConstraintLayout portfolioContainer = ViewBindings.findChildViewById(rootView, id);
            if (portfolioContainer == null) {
                break missingId;
            }

            id = R.id.recyclerStatistics;
            ViewPager2 recyclerStatistics = ViewBindings.findChildViewById(rootView, id);
            if (recyclerStatistics == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; arguments must follow the
            // constructor's parameter order, because several parameters share the type View or
            // LinearLayout and a swap would still compile.
            return new AccountListBinding((InterceptTouchEventFrameLayout) rootView, arrowCollapse,
                    arrowCollapseDummy, assetsDummy, balance, balanceDummy, collapseContent,
                    dividerTop, binding_layoutEmptyList, parentFrame, pieDummy, portfolioContainer,
                    recyclerStatistics, recyclerView, scrollView, shimmer, swipeRefresh, tabLayout);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, for example
        // com.zalveria.android:id/shimmer when the shimmer lookup failed, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
