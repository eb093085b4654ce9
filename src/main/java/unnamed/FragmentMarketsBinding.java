/*
 * Binds the views of the fragment_markets layout, whose root is a ShimmerFrameLayout. The inflate
 * overloads inflate the layout detached, may attach it to a parent, and call bind, which requires
 * the empty-list include and the recycler view and throws if either is missing. The empty-list
 * child is wrapped in its own nested binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalveria.android.R;

public final class FragmentMarketsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final EmptyListLayoutBinding layoutEmptyList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the root view, taken from the cast in bind rather than looked up by ID.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  private FragmentMarketsBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull EmptyListLayoutBinding layoutEmptyList, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.layoutEmptyList = layoutEmptyList;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_markets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, and id keeps the one that failed for the message below.
      id = R.id.layout_empty_list;
      View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }
      EmptyListLayoutBinding binding_layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyList);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShimmerFrameLayout.
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

      return new FragmentMarketsBinding((ShimmerFrameLayout) rootView, binding_layoutEmptyList,
          recyclerView, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
