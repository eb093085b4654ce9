/*
 * View binding for a layout with two text views for a price and its asset. inflate builds the
 * layout unattached and optionally adds it to the parent. bind then looks up both children and
 * wraps them together with the root.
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

public final class TransactionBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceAsset;

  private TransactionBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView price,
      @NonNull TextView priceAsset) {
    this.rootView = rootView;
    this.price = price;
    this.priceAsset = priceAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflates unattached, so the addView below is the only attach. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_transaction_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionBalanceBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so breaking out of the block names the first child that
    // was not found.
    missingId: {
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_asset;
      TextView priceAsset = ViewBindings.findChildViewById(rootView, id);
      if (priceAsset == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new TransactionBalanceBinding((ConstraintLayout) rootView, price, priceAsset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
