/*
 * Binds the views of the fragment_coin_overview layout to typed fields. inflate builds the view
 * tree and hands it to bind, which looks up each required child by id, wraps included sub-layouts
 * in their own binding classes, and constructs the binding only if every lookup succeeds. The
 * first id that finds no view stops binding and throws NullPointerException naming that id's
 * resource. All fields are final and set once in the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

/**
 * View binding for the fragment_coin_overview layout.
 */
public final class FragmentCoinOverviewBinding implements ViewBinding {

    /**
     * Same object as interceptContainer; bind casts the root view for both.
     */
    @NonNull
    private final InterceptTouchEventFrameLayout rootView;

    /**
     * Binding of an included layout, built by ChartLayoutBinding2.bind on the child with id
     * chart_layout.
     */
    @NonNull
    public final ChartLayoutBinding2 chartLayout;

    @NonNull
    public final ChartScaleBinding chartScaleContainer;

    @NonNull
    public final SwipeRefreshLayout content;

    @NonNull
    public final DescriptionBinding descriptionLayout;

    @NonNull
    public final InterceptTouchEventFrameLayout interceptContainer;

    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;

    /**
     * Kept as a plain View, unlike the other included layouts, which are wrapped in their binding
     * classes.
     */
    @NonNull
    public final View layoutError;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final LinearLayout scrollContent;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final StatisticsBinding statisticsLayout;

    @NonNull
    public final TagsBinding tagsLayout;

    /**
     * Private so instances come only from bind, after every argument was found.
     */
    private FragmentCoinOverviewBinding(@NonNull InterceptTouchEventFrameLayout rootView,
            @NonNull ChartLayoutBinding2 chartLayout,
            @NonNull ChartScaleBinding chartScaleContainer, @NonNull SwipeRefreshLayout content,
            @NonNull DescriptionBinding descriptionLayout,
            @NonNull InterceptTouchEventFrameLayout interceptContainer,
            @NonNull EmptyListLayoutBinding layoutEmptyList, @NonNull View layoutError, @NonNull NestedScrollView scroll,
            @NonNull LinearLayout scrollContent, @NonNull ShimmerFrameLayout shimmer,
            @NonNull StatisticsBinding statisticsLayout, @NonNull TagsBinding tagsLayout) {
        this.rootView = rootView;
        this.chartLayout = chartLayout;
        this.chartScaleContainer = chartScaleContainer;
        this.content = content;
        this.descriptionLayout = descriptionLayout;
        this.interceptContainer = interceptContainer;
        this.layoutEmptyList = layoutEmptyList;
        this.layoutError = layoutError;
        this.scroll = scroll;
        this.scrollContent = scrollContent;
        this.shimmer = shimmer;
        this.statisticsLayout = statisticsLayout;
        this.tagsLayout = tagsLayout;
    }

    /**
     * Returns the inflated root, which is also interceptContainer.
     */
    @Override
    @NonNull
    public InterceptTouchEventFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentCoinOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCoinOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that bind receives the inflated root itself; passing
        // parent still lets the inflater create matching layout parameters.
        View root = inflater.inflate(R.layout.fragment_coin_overview, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and each reassigns id before searching, so the error path
     * reports the first missing id; a found view of the wrong class fails with ClassCastException
     * instead.
     */
    @NonNull
    public static FragmentCoinOverviewBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips construction and reaches the error path with id
        // still holding the failed lookup.
        missingId: {
            id = R.id.chart_layout;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when no child matches.
            View chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }
            ChartLayoutBinding2 binding_chartLayout = ChartLayoutBinding2.bind(chartLayout);

            id = R.id.chart_scale_container;
            View chartScaleContainer = ViewBindings.findChildViewById(rootView, id);
            if (chartScaleContainer == null) {
                break missingId;
            }
            ChartScaleBinding binding_chartScaleContainer = ChartScaleBinding.bind(chartScaleContainer);

            id = R.id.content;
            SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.description_layout;
            View descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }
            DescriptionBinding binding_descriptionLayout = DescriptionBinding.bind(descriptionLayout);

            // The container is the root view itself, so no lookup or null check is done; a root of
            // another type throws ClassCastException here.
            InterceptTouchEventFrameLayout interceptContainer = (InterceptTouchEventFrameLayout) rootView;

            id = R.id.layout_empty_list;
            View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyList == null) {
                break missingId;
            }
            EmptyListLayoutBinding binding_layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyList);

            id = R.id.layout_error;
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.statistics_layout;
            View statisticsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statisticsLayout == null) {
                break missingId;
            }
            StatisticsBinding binding_statisticsLayout = StatisticsBinding.bind(statisticsLayout);

            id = R.id.tags_layout;
            View tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }
            TagsBinding binding_tagsLayout = TagsBinding.bind(tagsLayout);

            // Reached only when every required view was found, so all arguments are non-null.
            return new FragmentCoinOverviewBinding((InterceptTouchEventFrameLayout) rootView, binding_chartLayout,
                    binding_chartScaleContainer, content, binding_descriptionLayout,
                    interceptContainer, binding_layoutEmptyList, layoutError, scroll, scrollContent, shimmer,
                    binding_statisticsLayout, binding_tagsLayout);
        }
        // getResourceName turns the numeric id into its resource name for the message, e.g. a
        // missing tags view is reported by the name of R.id.tags_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
