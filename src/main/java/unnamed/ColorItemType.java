/*
 * Binds one colour picker cell: a FrameLayout root holding the color_view image. Inflating goes
 * through bind, which looks the image up by id.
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
 * View binding of one colour of the colour picker's grid (color_picker_item): the swatch.
 */
public final class ColorItemType implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorView;

  private ColorItemType(@NonNull FrameLayout rootView, @NonNull ImageView colorView) {
    this.rootView = rootView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemType inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching still gives the root layout params from it; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.color_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemType bind(@NonNull View rootView) {
    int id = R.id.color_view;
    // findChildViewById searches only the root's descendants, never the root view itself.
    ImageView colorView = ViewBindings.findChildViewById(rootView, id);
    if (colorView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message names the missing id's resource, so a layout lacking color_view fails at bind
      // rather than on first use.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout fails with ClassCastException.
    return new ColorItemType((FrameLayout) rootView, colorView);
  }
}
