/*
 * View binding for the spread row layout. inflate builds the view hierarchy, and bind finds the
 * three required TextViews by ID and stores them with the root. If any child is absent, bind fails
 * at once with a NullPointerException that names the missing ID, so no partly filled binding is
 * ever returned.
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

public final class ItemOrderbookSpreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView spread;

  @NonNull
  public final TextView spreadChange;

  @NonNull
  public final TextView spreadPrice;

  private ItemOrderbookSpreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView spread, @NonNull TextView spreadChange, @NonNull TextView spreadPrice) {
    this.rootView = rootView;
    this.spread = spread;
    this.spreadChange = spreadChange;
    this.spreadPrice = spreadPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderbookSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderbookSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so the parent still
    // supplies the layout parameters; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_orderbook_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderbookSpreadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. After a break, the variable still holds the ID of
    // the first missing view, and the error message reports that ID.
    missingId: {
      id = R.id.spread;
      TextView spread = ViewBindings.findChildViewById(rootView, id);
      if (spread == null) {
        break missingId;
      }

      id = R.id.spread_change;
      TextView spreadChange = ViewBindings.findChildViewById(rootView, id);
      if (spreadChange == null) {
        break missingId;
      }

      id = R.id.spread_price;
      TextView spreadPrice = ViewBindings.findChildViewById(rootView, id);
      if (spreadPrice == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new ItemOrderbookSpreadBinding((ConstraintLayout) rootView, spread, spreadChange,
          spreadPrice);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
