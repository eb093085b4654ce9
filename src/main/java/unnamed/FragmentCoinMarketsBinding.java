/*
 * Gives CoinMarketsFragment direct fields for fragment_coin_markets: a RecyclerView and the
 * included empty-list layout, wrapped in its own binding, under a FrameLayout root. inflate
 * creates the layout and the private constructor looks each view up once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

/** Holds the views of fragment_coin_markets (CoinMarketsFragment), looked up once by id. */
public final class FragmentCoinMarketsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final EmptyListLayoutBinding layoutEmptyList;

  private FragmentCoinMarketsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.layoutEmptyList = EmptyListLayoutBinding.bind(rootView.findViewById(R.id.layout_empty_list));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinMarketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done here on request, and a null parent
    // with attachToParent throws.
    View root = inflater.inflate(R.layout.fragment_coin_markets, parent, false);
    if (attachToParent) parent.addView(root);
    // A root that is not a FrameLayout fails this cast.
    return new FragmentCoinMarketsBinding((FrameLayout) root);
  }
}
