/*
 * Binds layout_form_percent_share: it inflates that layout or takes an existing root, then finds
 * eight required children by ID: a balance container, the current text, a max chip and chips for
 * 10, 25, 50, 75 and 100 percent. These are kept in final fields beside the HorizontalScrollView
 * root. Both inflate overloads funnel into bind, which calls the private constructor only once
 * every lookup has succeeded; the first absent ID aborts with a NullPointerException that names
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.zalveria.android.R;

public final class PercentShareFormBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final TextView current;

  /**
   * Each Chip field requires the view under its ID to be a Chip; any other class makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final Chip max;

  @NonNull
  public final Chip percent10;

  @NonNull
  public final Chip percent100;

  @NonNull
  public final Chip percent25;

  @NonNull
  public final Chip percent50;

  @NonNull
  public final Chip percent75;

  private PercentShareFormBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout balanceContainer, @NonNull TextView current, @NonNull Chip max,
      @NonNull Chip percent10, @NonNull Chip percent100, @NonNull Chip percent25,
      @NonNull Chip percent50, @NonNull Chip percent75) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.current = current;
    this.max = max;
    this.percent10 = percent10;
    this.percent100 = percent100;
    this.percent25 = percent25;
    this.percent50 = percent50;
    this.percent75 = percent75;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PercentShareFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercentShareFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so bind's cast sees the layout root; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_form_percent_share, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercentShareFormBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it still holds the ID that was not found, and
    // later IDs are never checked.
    missingId: {
      id = R.id.balance_container;
      LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.max;
      Chip max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.percent10;
      Chip percent10 = ViewBindings.findChildViewById(rootView, id);
      if (percent10 == null) {
        break missingId;
      }

      id = R.id.percent100;
      Chip percent100 = ViewBindings.findChildViewById(rootView, id);
      if (percent100 == null) {
        break missingId;
      }

      id = R.id.percent25;
      Chip percent25 = ViewBindings.findChildViewById(rootView, id);
      if (percent25 == null) {
        break missingId;
      }

      id = R.id.percent50;
      Chip percent50 = ViewBindings.findChildViewById(rootView, id);
      if (percent50 == null) {
        break missingId;
      }

      id = R.id.percent75;
      Chip percent75 = ViewBindings.findChildViewById(rootView, id);
      if (percent75 == null) {
        break missingId;
      }

      // A root that is not a HorizontalScrollView fails this cast with ClassCastException.
      return new PercentShareFormBinding((HorizontalScrollView) rootView, balanceContainer, current,
          max, percent10, percent100, percent25, percent50, percent75);
    }
    // Only the ID at which lookup stopped appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
