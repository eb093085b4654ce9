/*
 * Gives CoinDetailsFragment direct fields for the views of fragment_coin_details, under a
 * CoordinatorLayout root. inflate is the only way in: it creates the layout, casts its root and
 * builds the holder, whose constructor looks every view up once by id. The views with ids
 * header_layout and header_layout_collapsed are wrapped in their own binding classes rather than
 * kept as plain views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalveria.android.R;

/** Holds the views of fragment_coin_details (CoinDetailsFragment), looked up once by id. */
public final class FragmentCoinDetailsBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final AppBarLayout appBar;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ShimmerFrameLayout shimmer;
  @NonNull public final FragmentCoinOverviewHeaderBinding headerLayout;
  @NonNull public final ShimmerFrameLayout shimmerCollapsed;
  @NonNull public final CoinHeaderCollapsedBinding headerLayoutCollapsed;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager2 viewPager;

  /**
   * Private, so inflate is the only route to an instance; each lookup reads only the root, so
   * their order does not matter.
   */
  private FragmentCoinDetailsBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.appBar = rootView.findViewById(R.id.app_bar);
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.shimmer = rootView.findViewById(R.id.shimmer);
    this.headerLayout = FragmentCoinOverviewHeaderBinding.bind(rootView.findViewById(R.id.header_layout));
    this.shimmerCollapsed = rootView.findViewById(R.id.shimmer_collapsed);
    this.headerLayoutCollapsed = CoinHeaderCollapsedBinding.bind(rootView.findViewById(R.id.header_layout_collapsed));
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params and the layout's own root comes back;
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_coin_details, parent, false);
    if (attachToParent) parent.addView(root);
    // A root that is not a CoordinatorLayout fails this cast.
    return new FragmentCoinDetailsBinding((CoordinatorLayout) root);
  }
}
