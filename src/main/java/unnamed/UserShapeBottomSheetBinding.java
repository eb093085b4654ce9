/*
 * Binds the views of one bottom-sheet list item layout. inflate creates the layout and passes its
 * root to bind, which looks up each required child by id and wraps them with the root in a binding
 * with final fields. bind fails with a NullPointerException naming the first id it cannot find,
 * and the root itself serves as itemLayout.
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

public final class UserShapeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView itemLock;

  @NonNull
  public final ImageView itemVisibility;

  @NonNull
  public final ImageView listItemDrag;

  @NonNull
  public final TextView textTitle;

  private UserShapeBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView itemLock,
      @NonNull ImageView itemVisibility, @NonNull ImageView listItemDrag,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.itemLock = itemLock;
    this.itemVisibility = itemVisibility;
    this.listItemDrag = listItemDrag;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserShapeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserShapeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the layout's own root; when
    // attachToParent is true the view is added here, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_shape_bottomsheet_user_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserShapeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the missing view's id for the error message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // itemLayout is the root cast to ConstraintLayout rather than a child lookup, so it never
      // triggers the missing-id path.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.item_lock;
      ImageView itemLock = ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.item_visibility;
      ImageView itemVisibility = ViewBindings.findChildViewById(rootView, id);
      if (itemVisibility == null) {
        break missingId;
      }

      id = R.id.list_item_drag;
      ImageView listItemDrag = ViewBindings.findChildViewById(rootView, id);
      if (listItemDrag == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new UserShapeBottomSheetBinding((ConstraintLayout) rootView, icon, itemLayout,
          itemLock, itemVisibility, listItemDrag, textTitle);
    }
    // getResourceName turns the id into its resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
