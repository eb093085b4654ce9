/*
 * View binding for a list-item layout with a divider, an inner container, a spacer and a
 * settle-all button. inflate builds the layout unattached and optionally adds it to the parent.
 * bind then looks up each required child by id and fails if any is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class ItemUnsettledBottomBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final Space outerPadding;

  @NonNull
  public final MaterialButton settleAll;

  private ItemUnsettledBottomBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout innerContainer, @NonNull Space outerPadding,
      @NonNull MaterialButton settleAll) {
    this.rootView = rootView;
    this.divider = divider;
    this.innerContainer = innerContainer;
    this.outerPadding = outerPadding;
    this.settleAll = settleAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnsettledBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnsettledBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout always inflates unattached, and the addView below does the only attach, so the
    // view is added at most once. Passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_balance_list_unsettled_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnsettledBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. Breaking out of the labeled block therefore
    // leaves the id of the first missing view for the error message.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.inner_container;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.outer_padding;
      Space outerPadding = ViewBindings.findChildViewById(rootView, id);
      if (outerPadding == null) {
        break missingId;
      }

      id = R.id.settle_all;
      MaterialButton settleAll = ViewBindings.findChildViewById(rootView, id);
      if (settleAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ItemUnsettledBottomBinding((LinearLayout) rootView, divider, innerContainer,
          outerPadding, settleAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing child, so only that one id is reported, by its resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
