/*
 * Holds the five views of one order book price level under its ConstraintLayout root. inflate
 * creates the layout and calls bind, which resolves the background view and the four text views in
 * turn and builds the binding only when all of them are present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
import com.zalveria.android.feature.orderbook.presentation.OrderbookLevelBgView;

/**
 * Binds the item_orderbook layout: one price level, its bar behind the price, size, total and sum.
 */
public final class ItemOrderbookLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrderbookLevelBgView bgView;

  @NonNull
  public final TextView levelPrice;

  @NonNull
  public final TextView levelSize;

  @NonNull
  public final TextView levelTotal;

  @NonNull
  public final TextView levelSum;

  private ItemOrderbookLevelBinding(@NonNull ConstraintLayout rootView, @NonNull OrderbookLevelBgView bgView,
      @NonNull TextView levelPrice, @NonNull TextView levelSize, @NonNull TextView levelTotal,
      @NonNull TextView levelSum) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.levelPrice = levelPrice;
    this.levelSize = levelSize;
    this.levelTotal = levelTotal;
    this.levelSum = levelSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderbookLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent still decides the layout params; addView runs
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_orderbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderbookLevelBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; that is the only way
    // out other than the return at its end.
    missingId: {
      id = R.id.bg_view;
      OrderbookLevelBgView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.level_price;
      TextView levelPrice = ViewBindings.findChildViewById(rootView, id);
      if (levelPrice == null) {
        break missingId;
      }

      id = R.id.level_size;
      TextView levelSize = ViewBindings.findChildViewById(rootView, id);
      if (levelSize == null) {
        break missingId;
      }

      id = R.id.level_total;
      TextView levelTotal = ViewBindings.findChildViewById(rootView, id);
      if (levelTotal == null) {
        break missingId;
      }

      id = R.id.level_sum;
      TextView levelSum = ViewBindings.findChildViewById(rootView, id);
      if (levelSum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new ItemOrderbookLevelBinding((ConstraintLayout) rootView, bgView, levelPrice, levelSize,
          levelTotal, levelSum);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
