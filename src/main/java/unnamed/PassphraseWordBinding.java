/*
 * View binding for a layout holding a single chip. inflate builds the layout unattached and
 * optionally adds it to the parent. bind then finds the required chip child and wraps it together
 * with the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.zalveria.android.R;

public final class PassphraseWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip chip;

  private PassphraseWordBinding(@NonNull FrameLayout rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassphraseWordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassphraseWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflates with attach false, so the explicit addView is the only attach.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_passphrase_import_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassphraseWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new PassphraseWordBinding((FrameLayout) rootView, chip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id's resource name is used so the error names the view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
