/*
 * View binding for the add-indicator item layout: inflate creates the layout and passes its root
 * to bind, which finds five required children by ID and keeps them with the root. bind also works
 * on a view inflated elsewhere, and a missing child makes it throw instead of returning a partial
 * binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemAddIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton help;

  @NonNull
  public final LinearLayoutCompat kinds;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView proBadge;

  @NonNull
  public final Button watchAd;

  /**
   * Private, so bind is the only way to create an instance, and every field has already been
   * checked for null.
   */
  private ItemAddIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton help,
      @NonNull LinearLayoutCompat kinds, @NonNull TextView name, @NonNull ImageView proBadge,
      @NonNull Button watchAd) {
    this.rootView = rootView;
    this.help = help;
    this.kinds = kinds;
    this.name = name;
    this.proBadge = proBadge;
    this.watchAd = watchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching
    // happens by addView below, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_add_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast at the end throws ClassCastException
   * after every lookup has passed.
   */
  @NonNull
  public static ItemAddIndicatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id holding the ID of the view that was not found, and the code after the
    // block turns it into the message.
    missingId: {
      id = R.id.help;
      ImageButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.kinds;
      LinearLayoutCompat kinds = ViewBindings.findChildViewById(rootView, id);
      if (kinds == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.watch_ad;
      Button watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      return new ItemAddIndicatorBinding((ConstraintLayout) rootView, help, kinds, name, proBadge,
          watchAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
