/*
 * View binding for a watchlist edit row. inflate builds the item layout and hands its root to
 * bind, which finds the divider, featured icon, drag handle, more button, summary and title by id.
 * bind either returns a binding holding all of them or throws on the first id it cannot find,
 * checked in the order listed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class WatchlistEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView featuredIcon;

  /**
   * itemLayout is not looked up by id. bind fills it with the root view, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView listItemDrag;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private WatchlistEditBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView featuredIcon, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView listItemDrag, @NonNull ImageButton more, @NonNull TextView summary,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.featuredIcon = featuredIcon;
    this.itemLayout = itemLayout;
    this.listItemDrag = listItemDrag;
    this.more = more;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchlistEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchlistEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the layout root rather than the parent, and the
    // view is added afterwards only when asked.
    View root = inflater.inflate(R.layout.item_watchlist_edit, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the view that was missing, and the
    // exception below names it.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.featured_icon;
      ImageView featuredIcon = ViewBindings.findChildViewById(rootView, id);
      if (featuredIcon == null) {
        break missingId;
      }

      // There is no lookup or null check here. The root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.list_item_drag;
      ImageView listItemDrag = ViewBindings.findChildViewById(rootView, id);
      if (listItemDrag == null) {
        break missingId;
      }

      id = R.id.more;
      ImageButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups succeeded, so every NonNull field receives a real view.
      return new WatchlistEditBinding((ConstraintLayout) rootView, divider, featuredIcon,
          itemLayout, listItemDrag, more, summary, title);
    }
    // getResourceName turns the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
