/*
 * Binds the fragment_wallet_delete layout to typed fields. inflate builds the view tree from the
 * layout and passes it to bind. bind resolves each child by id in a fixed order and builds the
 * binding only when all six children are found, otherwise it throws naming the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

/**
 * Holds the views of the fragment_wallet_delete layout: the wallet's name and address, the
 * reveal and delete buttons and the progress shown while deleting.
 */
public final class DeleteWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonDelete;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton revealSeedphrase;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private DeleteWalletBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonDelete,
      @NonNull ProgressBar progress, @NonNull MaterialButton revealSeedphrase,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.progress = progress;
    this.revealSeedphrase = revealSeedphrase;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params, but attaching is done by hand
    // below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteWalletBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id just
    // searched, so the single throw at the end reports the first missing view.
    missingId: {
      id = R.id.button_delete;
      MaterialButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The field revealSeedphrase is bound from the button_visibility id, so the layout must keep
      // that id for this binding to succeed.
      id = R.id.button_visibility;
      MaterialButton revealSeedphrase = ViewBindings.findChildViewById(rootView, id);
      if (revealSeedphrase == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new DeleteWalletBinding((LinearLayout) rootView, buttonDelete, progress,
          revealSeedphrase, subtitle, title, toolbar);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its resource
    // name for the message, for example one ending in id/button_delete when that button is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
