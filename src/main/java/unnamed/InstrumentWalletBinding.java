/*
 * Binds the views of a wallet card layout to typed fields. The inflate overloads build the tree
 * from the layout and hand it to bind, which finds each required child by id and stops at the
 * first one absent; otherwise it builds the binding. The root must be a MaterialCardView, and it
 * serves both as getRoot() and as the card field, since card is taken from the root rather than
 * looked up.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalveria.android.R;

public final class InstrumentWalletBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView baseAmount;

  @NonNull
  public final TextView baseCurrency;

  @NonNull
  public final AppCompatImageButton buttonError;

  /**
   * Bound separately from buttonVisibility; bind requires both to exist in the layout.
   */
  @NonNull
  public final AppCompatImageButton buttonInvisibility;

  @NonNull
  public final AppCompatImageButton buttonVisibility;

  /**
   * Not found by id: bind assigns the root itself, so no layout id is checked for it.
   */
  @NonNull
  public final MaterialCardView card;

  /**
   * Bound as a plain View, so a view of any type under that id passes.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView quoteAmount;

  @NonNull
  public final TextView quoteCurrency;

  @NonNull
  public final TextView wallet;

  @NonNull
  public final ImageView walletIcon;

  /**
   * Private: only bind calls it, after every lookup has succeeded.
   */
  private InstrumentWalletBinding(@NonNull MaterialCardView rootView, @NonNull TextView baseAmount,
      @NonNull TextView baseCurrency, @NonNull AppCompatImageButton buttonError,
      @NonNull AppCompatImageButton buttonInvisibility,
      @NonNull AppCompatImageButton buttonVisibility, @NonNull MaterialCardView card,
      @NonNull View colorView, @NonNull ConstraintLayout container, @NonNull TextView name,
      @NonNull ProgressBar progress, @NonNull TextView quoteAmount,
      @NonNull TextView quoteCurrency, @NonNull TextView wallet, @NonNull ImageView walletIcon) {
    this.rootView = rootView;
    this.baseAmount = baseAmount;
    this.baseCurrency = baseCurrency;
    this.buttonError = buttonError;
    this.buttonInvisibility = buttonInvisibility;
    this.buttonVisibility = buttonVisibility;
    this.card = card;
    this.colorView = colorView;
    this.container = container;
    this.name = name;
    this.progress = progress;
    this.quoteAmount = quoteAmount;
    this.quoteCurrency = quoteCurrency;
    this.wallet = wallet;
    this.walletIcon = walletIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so inflate returns the card root itself rather than the
    // parent; attaching is done by hand next.
    View root = inflater.inflate(R.layout.layout_instrument_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw after this block, and the return inside is reached
    // only when all thirteen lookups succeed. The first missing id in this order is the one
    // reported.
    missingId: {
      id = R.id.base_amount;
      TextView baseAmount = ViewBindings.findChildViewById(rootView, id);
      if (baseAmount == null) {
        break missingId;
      }

      id = R.id.base_currency;
      TextView baseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (baseCurrency == null) {
        break missingId;
      }

      id = R.id.button_error;
      AppCompatImageButton buttonError = ViewBindings.findChildViewById(rootView, id);
      if (buttonError == null) {
        break missingId;
      }

      id = R.id.button_invisibility;
      AppCompatImageButton buttonInvisibility = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvisibility == null) {
        break missingId;
      }

      id = R.id.button_visibility;
      AppCompatImageButton buttonVisibility = ViewBindings.findChildViewById(rootView, id);
      if (buttonVisibility == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before colorView or any later id is checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quote_amount;
      TextView quoteAmount = ViewBindings.findChildViewById(rootView, id);
      if (quoteAmount == null) {
        break missingId;
      }

      id = R.id.quote_currency;
      TextView quoteCurrency = ViewBindings.findChildViewById(rootView, id);
      if (quoteCurrency == null) {
        break missingId;
      }

      id = R.id.wallet;
      TextView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      id = R.id.wallet_icon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      // The root is cast a second time here, so card and rootView end up as the same object.
      return new InstrumentWalletBinding((MaterialCardView) rootView, baseAmount, baseCurrency,
          buttonError, buttonInvisibility, buttonVisibility, card, colorView, container, name,
          progress, quoteAmount, quoteCurrency, wallet, walletIcon);
    }
    // id still holds the lookup that failed; getResourceName gives its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without any of these views fails here, before a caller can touch a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
