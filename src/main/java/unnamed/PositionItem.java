/*
 * Holds the preview ImageView of one picker cell under a FrameLayout root; inflate creates the
 * cell layout and bind looks the preview up once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalveria.android.R;

/**
 * View binding of one cell of the shape title position picker's grid
 * (shape_title_position_picker_item): the position's preview.
 */
public final class PositionItem implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView positionView;

  private PositionItem(@NonNull FrameLayout rootView, @NonNull ImageView positionView) {
    this.rootView = rootView;
    this.positionView = positionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view; with attachToParent true it is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shape_title_position_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItem bind(@NonNull View rootView) {
    // findChildViewById searches below the root; a missing picker_view fails with that id's
    // resource name in the message.
    int id = R.id.picker_view;
    ImageView positionView = ViewBindings.findChildViewById(rootView, id);
    if (positionView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cell's root must be a FrameLayout, or this cast throws.
    return new PositionItem((FrameLayout) rootView, positionView);
  }
}
