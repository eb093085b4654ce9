/*
 * Gives typed access to the views of the reward list layout. inflate builds the layout from
 * R.layout.layout_reward_list, optionally adds it to a parent, then passes the root to bind. bind
 * looks up nine children by ID in a fixed order, binds the empty-list include through
 * EmptyListLayoutBinding, and builds the binding only when every view is found. A missing view
 * stops the lookup at that point and raises an error naming its resource ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class PromoEventListBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ProgressBar claimProgress;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final InterceptTouchEventFrameLayout interceptContainer;

    /**
     * Kept private and exposed through getRoot, which returns it typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A nested binding rather than a view: bind wraps the included layout's root in
     * EmptyListLayoutBinding.
     */
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private PromoEventListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar claimProgress,
            @NonNull View dividerTop, @NonNull InterceptTouchEventFrameLayout interceptContainer,
            @NonNull EmptyListLayoutBinding layoutEmptyList, @NonNull ProgressBar progress,
            @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.claimProgress = claimProgress;
        this.dividerTop = dividerTop;
        this.interceptContainer = interceptContainer;
        this.layoutEmptyList = layoutEmptyList;
        this.progress = progress;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoEventListBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so after a break out of missingId it names the view
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.claim_progress;
            ProgressBar claimProgress = ViewBindings.findChildViewById(rootView, id);
            if (claimProgress == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.intercept_container;
            InterceptTouchEventFrameLayout interceptContainer = ViewBindings.findChildViewById(rootView, id);
            if (interceptContainer == null) {
                break missingId;
            }

            id = R.id.layout_empty_list;
            View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyList == null) {
                break missingId;
            }
            // The include is bound as soon as its root is found, before the later lookups. If a
            // later view is missing, this nested binding is discarded.
            EmptyListLayoutBinding binding_layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyList);

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout, so a root of any other type throws
            // ClassCastException here.
            return new PromoEventListBinding((CoordinatorLayout) rootView, appBarLayout, claimProgress,
                    dividerTop, interceptContainer, binding_layoutEmptyList, progress, recycler,
                    swipeRefresh, toolbar);
        }
        // getResourceName turns the numeric ID into its resource name for the message; a missing
        // toolbar, for example, is reported by the name of R.id.toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PromoEventListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoEventListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so parent only supplies layout parameters
        // and the view is added separately below. parent must therefore be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_reward_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
