/*
 * Binds a popup item layout's two text views, amount and percent, under a LinearLayout root.
 * inflate builds the item from its layout and passes it to bind, which looks up both ids and
 * throws, naming the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class PercentPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView percent;

  /**
   * Private: only bind creates instances, once both text views have been found.
   */
  private PercentPopupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView percent) {
    this.rootView = rootView;
    this.amount = amount;
    this.percent = percent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PercentPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercentPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the item root, not the parent, goes to bind; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_order_form_percent_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercentPopupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // amount is checked before percent, so if both are missing the message names amount.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's outer view is not a LinearLayout.
      return new PercentPopupItemBinding((LinearLayout) rootView, amount, percent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
