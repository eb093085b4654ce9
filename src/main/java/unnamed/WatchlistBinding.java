/*
 * Binds the views of the watchlist layout to typed fields. inflate inflates with attachToRoot
 * false, adds the root to the parent itself when asked, and hands the root to bind. bind finds
 * each required child by ID in a fixed order and throws NullPointerException naming the first one
 * missing. The empty-list child is wrapped in its own EmptyListLayoutBinding, and the root, cast
 * to InterceptTouchEventFrameLayout, fills both rootView and parentFrame.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class WatchlistBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageButton editButton;
    /**
     * A nested binding over the layout_empty_list child, not a View.
     */
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;
    @NonNull
    public final InterceptTouchEventFrameLayout parentFrame;
    @NonNull
    private final InterceptTouchEventFrameLayout rootView;
    @NonNull
    public final View tabBottomDivider;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    private WatchlistBinding(@NonNull InterceptTouchEventFrameLayout interceptTouchEventFrameLayout, @NonNull AppCompatImageButton appCompatImageButton, @NonNull EmptyListLayoutBinding emptyListLayout, @NonNull InterceptTouchEventFrameLayout parentFrame, @NonNull View view, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = interceptTouchEventFrameLayout;
        this.editButton = appCompatImageButton;
        this.layoutEmptyList = emptyListLayout;
        this.parentFrame = parentFrame;
        this.tabBottomDivider = view;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static WatchlistBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, so the exception names the first missing view.
        int i = R.id.edit_button;
        AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(view, R.id.edit_button);
        if (appCompatImageButton != null) {
            i = R.id.layout_empty_list;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.layout_empty_list);
            if (findChildViewById != null) {
                // The nested layout is bound as soon as its container is found, so any exception
                // from this nested bind is thrown before the divider, tab and pager lookups run.
                EmptyListLayoutBinding bind = EmptyListLayoutBinding.bind(findChildViewById);
                // A root of another type throws ClassCastException here, not the missing-view
                // error.
                InterceptTouchEventFrameLayout interceptTouchEventFrameLayout = (InterceptTouchEventFrameLayout) view;
                i = R.id.tab_bottom_divider;
                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.tab_bottom_divider);
                if (findChildViewById2 != null) {
                    i = R.id.tab_layout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout);
                    if (tabLayout != null) {
                        i = R.id.view_pager;
                        ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, R.id.view_pager);
                        if (viewPager2 != null) {
                            // The root is passed twice, as rootView and as parentFrame.
                            return new WatchlistBinding(interceptTouchEventFrameLayout, appCompatImageButton, bind, interceptTouchEventFrameLayout, findChildViewById2, tabLayout, viewPager2);
                        }
                    }
                }
            }
        }
        // For example, if the button and the empty-list container are found but the divider is
        // not, i is R.id.tab_bottom_divider, and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WatchlistBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent and no attach, the root's XML layout_ attributes produce no LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WatchlistBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the parent supply LayoutParams for the
        // root; any attaching is done by the addView below.
        View root = layoutInflater.inflate(R.layout.fragment_watchlist_nav, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public InterceptTouchEventFrameLayout getRoot() {
        return this.rootView;
    }
}
