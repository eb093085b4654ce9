/*
 * Binds the views of the fragment_video_advert_intro layout, rooted in a NestedScrollView, to
 * typed fields. The inflate overloads inflate the layout detached, may attach it to a parent, and
 * hand the root to bind. bind requires the apply button, expand icon, image and promo layout,
 * checking them in that order; the first absent one stops the bind with an exception naming its
 * ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class FragmentVideoAdvertIntroBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonApply;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutPromo;

  private FragmentVideoAdvertIntroBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonApply, @NonNull ImageView expandIcon,
      @NonNull ImageView image, @NonNull LinearLayout layoutPromo) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.expandIcon = expandIcon;
    this.image = image;
    this.layoutPromo = layoutPromo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoAdvertIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoAdvertIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, is returned; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_video_advert_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoAdvertIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_apply;
      // The generic lookup is cast to the local's type, so a view of another class with this ID
      // throws ClassCastException.
      MaterialButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_promo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a NestedScrollView or the
      // cast fails.
      return new FragmentVideoAdvertIntroBinding((NestedScrollView) rootView, buttonApply,
          expandIcon, image, layoutPromo);
    }
    // id still holds the failing lookup, e.g. R.id.image when only the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
