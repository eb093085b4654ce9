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
import com.zalveria.android.ui.view.RoundedCornersImageView;

/**
 * A view binding for layout {@code item_shape_edit_color.xml}.
 */
public final class ShapeItemBinding implements ViewBinding {

  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The color image view.
   */
  @NonNull
  public final RoundedCornersImageView color;

  /**
   * The icon view.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The text view.
   */
  @NonNull
  public final TextView text;

  private ShapeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornersImageView color, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.color = color;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of this layout binding.
   *
   * @param inflater the inflater to inflate the view.
   * @return the this layout binding.
   */
  @NonNull
  public static ShapeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this layout binding.
   *
   * @param inflater the inflater to inflate the view.
   * @param parent the view group.
   * @param attachToParent attach to the parent view.
   * @return the this layout binding.
   */
  @NonNull
  public static ShapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent still supplies layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_shape_edit_color, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an instance of this layout binding.
   *
   * @param rootView the view used to locate views.
   * @return the this layout binding.
   */
  @NonNull
  public static ShapeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is set before each lookup, so the error path names the first view that is missing.
      id = R.id.color;
      RoundedCornersImageView color;
      color = (RoundedCornersImageView) ViewBindings.findChildViewById(rootView, id);
      if (color != null) {

        id = R.id.icon;
        ImageView icon;
        icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {

          id = R.id.text;
          TextView text;
          text = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (text != null) {

            // The layout root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ShapeItemBinding((ConstraintLayout) rootView, color, icon, text);
          }

          // Leaving the labeled block reaches the error path with id still naming the text view.
          break missingId;
        }

        // Same exit with id naming the icon view.
        break missingId;
      }

    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException carrying the resource name, never as a
    // null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
