/*
 * Wraps the inflated background-restrictions layout, whose root is a LinearLayout, in a typed
 * holder that exposes its single learn-more button. Both inflate overloads end in bind, which
 * looks the button up by ID. If the button is absent, bind throws a NullPointerException naming
 * the missing resource instead of returning a half-filled binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class BackgroundRestrictionsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRestrictionsLearnMore;

  private BackgroundRestrictionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonRestrictionsLearnMore) {
    this.rootView = rootView;
    this.buttonRestrictionsLearnMore = buttonRestrictionsLearnMore;
  }

  @NonNull
  public static BackgroundRestrictionsBinding bind(@NonNull View rootView) {
    int id = R.id.button_restrictions_learn_more;
    MaterialButton buttonRestrictionsLearnMore = ViewBindings.findChildViewById(rootView, id);
    // A layout without this ID fails here, so callers never see a null button field.
    if (buttonRestrictionsLearnMore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a LinearLayout; any other root type throws
    // ClassCastException.
    return new BackgroundRestrictionsBinding((LinearLayout) rootView, buttonRestrictionsLearnMore);
  }

  @NonNull
  public static BackgroundRestrictionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always runs on the new root itself; the root is added by
    // hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_background_restrictions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
