/*
 * Holds typed references to the children of one inflated layout. inflate inflates the layout and
 * hands the root to bind, which looks up each required child by ID and throws when one is absent,
 * so a binding that bind returns has every field set. The root also serves as itemLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/** Implementation of {@code
 SortItem} from {@code
 layout/layout_chart_bottomsheet_settings.xml}
 to access
 the
 * view elements by type
 */
public final class SortItem implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView listItemDrag;

  @NonNull
  public final TextView textTitle;

  private SortItem(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView listItemDrag,
      @NonNull TextView textTitle
  ) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.listItemDrag = listItemDrag;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortItem bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so after a break the error can name the first
    // missing view.
    missingId: {
      id = R.id.icon;
      @SuppressWarnings(" ResourceType") ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) break missingId;

      // The root itself is the item layout, so rootView must be a ConstraintLayout or the cast
      // throws.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.list_item_drag;
      @SuppressWarnings(" ResourceType") ImageView listItemDrag = ViewBindings.findChildViewById(rootView, id);
      if (listItemDrag == null) break missingId;

      id = R.id.text_title;
      @SuppressWarnings(" ResourceType") TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) break missingId;

      return new SortItem((ConstraintLayout) rootView, icon, itemLayout, listItemDrag, textTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SortItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortItem inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflation never attaches here; the parent only supplies layout params, and addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chart_bottomsheet_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
