/*
 * Binds the fragment_wallet_deposit_funds layout to typed fields. inflate builds the view tree and
 * passes it to bind. bind looks up seven children by id in a fixed order and builds the binding
 * only when every one is present. Otherwise it throws with the resource name of the first missing
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

/**
 * Holds the views of the fragment_wallet_deposit_funds layout: the wallet's address as text and
 * as a QR code, with the copy and done buttons.
 */
public final class DepositFundsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCopy;

  @NonNull
  public final MaterialButton buttonDone;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView walletAddress;

  private DepositFundsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCopy,
      @NonNull MaterialButton buttonDone, @NonNull ImageView qrCode, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView walletAddress) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.buttonDone = buttonDone;
    this.qrCode = qrCode;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.walletAddress = walletAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_deposit_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositFundsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just searched, so
    // the one throw after it can name that view.
    missingId: {
      // The field buttonCopy comes from the btn_copy id, so that id must stay in the layout.
      id = R.id.btn_copy;
      MaterialButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.button_done;
      MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // The QR code image is bound from the generic image id; renaming that id in the layout
      // breaks this binding.
      id = R.id.image;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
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

      // The field walletAddress comes from the text_wallet_address id.
      id = R.id.text_wallet_address;
      TextView walletAddress = ViewBindings.findChildViewById(rootView, id);
      if (walletAddress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new DepositFundsBinding((LinearLayout) rootView, buttonCopy, buttonDone, qrCode,
          subtitle, title, toolbar, walletAddress);
    }
    // This is reached only through a break; the numeric id is turned into its resource name, such
    // as one ending in id/btn_copy, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
