/*
 * View binding for the layout_sort_reset layout. The inflate methods inflate the layout,
 * optionally add the root to a parent, and pass it to bind. bind looks up six required children by
 * ID and stores them with the root, which must be a LinearLayout. A missing child stops bind with
 * a NullPointerException naming that ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class LayoutSortResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonCreateNewWatchlist;

  @NonNull
  public final Button buttonMove;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private LayoutSortResetBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonCreateNewWatchlist, @NonNull Button buttonMove,
      @NonNull ImageView expandIcon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCreateNewWatchlist = buttonCreateNewWatchlist;
    this.buttonMove = buttonMove;
    this.expandIcon = expandIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Attachment happens explicitly below, so attachToParent
    // set with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_sort_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortResetBinding bind(@NonNull View view) {
    // Holds the ID of the latest lookup, so when a lookup returns null the labeled break leaves
    // the block with exactly that ID available for the error message.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(view, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_create_new_watchlist;
      Button buttonCreateNewWatchlist = ViewBindings.findChildViewById(view, id);
      if (buttonCreateNewWatchlist == null) {
        break missingId;
      }

      id = R.id.button_move;
      Button buttonMove = ViewBindings.findChildViewById(view, id);
      if (buttonMove == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(view, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      // The bound view itself is the root and is cast to LinearLayout; a root of any other type
      // throws ClassCastException here.
      return new LayoutSortResetBinding((LinearLayout) view, buttonCancel, buttonCreateNewWatchlist,
          buttonMove, expandIcon, subtitle, title);
    }
    // The failing ID is turned into its resource name with getResourceName, giving a readable
    // message instead of a raw integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
