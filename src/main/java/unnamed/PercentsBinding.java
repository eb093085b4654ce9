/*
 * Looks up the five step chips under a HorizontalScrollView root and holds them, so callers reach
 * each chip without searching again. bind tries the ids in a fixed order and stops at the first
 * one that is absent.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.zalveria.android.R;

/**
 * View binding of the alert form's percent steps (layout_form_percent_step, included as
 * percents_container): the current price and -5/-1/+1/+5 percent.
 */
public final class PercentsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Chip equal;

  @NonNull
  public final Chip minus1;

  @NonNull
  public final Chip minus5;

  @NonNull
  public final Chip plus1;

  @NonNull
  public final Chip plus5;

  private PercentsBinding(@NonNull HorizontalScrollView rootView, @NonNull Chip equal,
      @NonNull Chip minus1, @NonNull Chip minus5, @NonNull Chip plus1, @NonNull Chip plus5) {
    this.rootView = rootView;
    this.equal = equal;
    this.minus1 = minus1;
    this.minus5 = minus5;
    this.plus1 = plus1;
    this.plus5 = plus5;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PercentsBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // with equal and minus1 found but minus5 absent, the message names minus5.
    int id;
    // Leaving this block by break means a chip was missing; reaching its return means all five
    // were found.
    missingId: {
      id = R.id.equal;
      Chip equal = ViewBindings.findChildViewById(rootView, id);
      if (equal == null) {
        break missingId;
      }
      id = R.id.minus1;
      Chip minus1 = ViewBindings.findChildViewById(rootView, id);
      if (minus1 == null) {
        break missingId;
      }
      id = R.id.minus5;
      Chip minus5 = ViewBindings.findChildViewById(rootView, id);
      if (minus5 == null) {
        break missingId;
      }
      id = R.id.plus1;
      Chip plus1 = ViewBindings.findChildViewById(rootView, id);
      if (plus1 == null) {
        break missingId;
      }
      id = R.id.plus5;
      Chip plus5 = ViewBindings.findChildViewById(rootView, id);
      if (plus5 == null) {
        break missingId;
      }
      // The root must itself be a HorizontalScrollView, or this cast throws ClassCastException.
      return new PercentsBinding((HorizontalScrollView) rootView, equal, minus1, minus5, plus1, plus5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
