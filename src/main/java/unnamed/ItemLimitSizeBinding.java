/*
 * View binding for the limit-size item layout: inflate creates the layout and passes its root to
 * bind, which resolves thirteen required children by ID and stores them with the root. Lookups run
 * in the same order the fields are declared. The first child not found aborts with a
 * NullPointerException that names its ID, so a partial binding is never returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.zalveria.android.R;

public final class ItemLimitSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier and Space children are ConstraintLayout and platform layout helpers. They are
   * bound like any other view, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView check;

  @NonNull
  public final Chip chipFilter;

  @NonNull
  public final Chip chipSort;

  @NonNull
  public final ImageButton error;

  @NonNull
  public final Space goneSpace;

  @NonNull
  public final TextView limit;

  @NonNull
  public final TextView limit2;

  @NonNull
  public final ImageView limit2Icon;

  @NonNull
  public final ImageView limitIcon;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private, so instances only come from bind, after all thirteen views have been checked for
   * null.
   */
  private ItemLimitSizeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier2, @NonNull ImageView check, @NonNull Chip chipFilter,
      @NonNull Chip chipSort, @NonNull ImageButton error, @NonNull Space goneSpace,
      @NonNull TextView limit, @NonNull TextView limit2, @NonNull ImageView limit2Icon,
      @NonNull ImageView limitIcon, @NonNull ImageButton more, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.check = check;
    this.chipFilter = chipFilter;
    this.chipSort = chipSort;
    this.error = error;
    this.goneSpace = goneSpace;
    this.limit = limit;
    this.limit2 = limit2;
    this.limit2Icon = limit2Icon;
    this.limitIcon = limitIcon;
    this.more = more;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a container are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater, and the parent is used only for layout
    // params. Attaching happens by addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_limit_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Otherwise the cast in the constructor call throws
   * ClassCastException, but only after every child lookup has passed.
   */
  @NonNull
  public static ItemLimitSizeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one. For example, if both barrier and progress are missing, barrier is reported.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.chip_filter;
      Chip chipFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipFilter == null) {
        break missingId;
      }

      id = R.id.chip_sort;
      Chip chipSort = ViewBindings.findChildViewById(rootView, id);
      if (chipSort == null) {
        break missingId;
      }

      id = R.id.error;
      ImageButton error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.gone_space;
      Space goneSpace = ViewBindings.findChildViewById(rootView, id);
      if (goneSpace == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.limit2;
      TextView limit2 = ViewBindings.findChildViewById(rootView, id);
      if (limit2 == null) {
        break missingId;
      }

      id = R.id.limit2_icon;
      ImageView limit2Icon = ViewBindings.findChildViewById(rootView, id);
      if (limit2Icon == null) {
        break missingId;
      }

      id = R.id.limit_icon;
      ImageView limitIcon = ViewBindings.findChildViewById(rootView, id);
      if (limitIcon == null) {
        break missingId;
      }

      id = R.id.more;
      ImageButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ItemLimitSizeBinding((ConstraintLayout) rootView, barrier, barrier2, check,
          chipFilter, chipSort, error, goneSpace, limit, limit2, limit2Icon, limitIcon, more,
          progress);
    }
    // This is reached only through a break, so id is the ID of a missing view. getResourceName
    // turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
