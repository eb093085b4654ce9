/*
 * Binds the views of the layout_paywall_free layout resource to typed fields, so callers can reach
 * them without repeated id lookups. Both inflate overloads create the view tree and hand it to
 * bind. bind looks up fifteen child views by id in a fixed order, wraps the benefits_list view in
 * its own nested binding, and throws on the first id it cannot find. The resulting object never
 * changes after construction, and getRoot returns the LinearLayout that was bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalveria.android.R;

public final class LayoutPaywallFreeBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind gets it by casting the view it was given, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountCurrent;

  @NonNull
  public final TextView amountNext;

  /**
   * A nested binding built from the view with id benefits_list, not a view itself; that view's
   * children are reached through it.
   */
  @NonNull
  public final PaywallBenefitsBinding benefitsList;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final Button buttonUpgrade;

  @NonNull
  public final MaterialCardView cardCurrent;

  @NonNull
  public final MaterialCardView cardNext;

  @NonNull
  public final ConstraintLayout containerNext;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView featureNameCurrent;

  @NonNull
  public final TextView featureNameNext;

  @NonNull
  public final TextView labelCurrent;

  /**
   * Holds an ImageView, while labelCurrent holds a TextView, so text can only be set on the
   * current label.
   */
  @NonNull
  public final ImageView labelNext;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private LayoutPaywallFreeBinding(@NonNull LinearLayout rootView, @NonNull TextView amountCurrent,
      @NonNull TextView amountNext, @NonNull PaywallBenefitsBinding benefitsList,
      @NonNull Button buttonSignIn, @NonNull Button buttonUpgrade,
      @NonNull MaterialCardView cardCurrent, @NonNull MaterialCardView cardNext,
      @NonNull ConstraintLayout containerNext, @NonNull ImageView expandIcon,
      @NonNull TextView featureNameCurrent, @NonNull TextView featureNameNext,
      @NonNull TextView labelCurrent, @NonNull ImageView labelNext, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.amountCurrent = amountCurrent;
    this.amountNext = amountNext;
    this.benefitsList = benefitsList;
    this.buttonSignIn = buttonSignIn;
    this.buttonUpgrade = buttonUpgrade;
    this.cardCurrent = cardCurrent;
    this.cardNext = cardNext;
    this.containerNext = containerNext;
    this.expandIcon = expandIcon;
    this.featureNameCurrent = featureNameCurrent;
    this.featureNameNext = featureNameNext;
    this.labelCurrent = labelCurrent;
    this.labelNext = labelNext;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaywallFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaywallFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflater uses parent only for layout parameters and
    // attaching is done explicitly below; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_paywall_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaywallFreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.amount_current;
      TextView amountCurrent = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrent == null) {
        break missingId;
      }

      id = R.id.amount_next;
      TextView amountNext = ViewBindings.findChildViewById(rootView, id);
      if (amountNext == null) {
        break missingId;
      }

      id = R.id.benefits_list;
      View benefitsList = ViewBindings.findChildViewById(rootView, id);
      if (benefitsList == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested binding always receives an existing
      // view.
      PaywallBenefitsBinding binding_benefitsList = PaywallBenefitsBinding.bind(benefitsList);

      id = R.id.button_sign_in;
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.button_upgrade;
      Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.card_current;
      MaterialCardView cardCurrent = ViewBindings.findChildViewById(rootView, id);
      if (cardCurrent == null) {
        break missingId;
      }

      id = R.id.card_next;
      MaterialCardView cardNext = ViewBindings.findChildViewById(rootView, id);
      if (cardNext == null) {
        break missingId;
      }

      id = R.id.container_next;
      ConstraintLayout containerNext = ViewBindings.findChildViewById(rootView, id);
      if (containerNext == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.feature_name_current;
      TextView featureNameCurrent = ViewBindings.findChildViewById(rootView, id);
      if (featureNameCurrent == null) {
        break missingId;
      }

      id = R.id.feature_name_next;
      TextView featureNameNext = ViewBindings.findChildViewById(rootView, id);
      if (featureNameNext == null) {
        break missingId;
      }

      id = R.id.label_current;
      TextView labelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrent == null) {
        break missingId;
      }

      id = R.id.label_next;
      ImageView labelNext = ViewBindings.findChildViewById(rootView, id);
      if (labelNext == null) {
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

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when
      // every child was found.
      return new LayoutPaywallFreeBinding((LinearLayout) rootView, amountCurrent, amountNext,
          binding_benefitsList, buttonSignIn, buttonUpgrade, cardCurrent, cardNext, containerNext,
          expandIcon, featureNameCurrent, featureNameNext, labelCurrent, labelNext, subtitle,
          title);
    }
    // getResourceName turns the id into its full package:type/entry form; for example, if
    // amount_next is absent the message ends in ":id/amount_next", and since lookups run in a
    // fixed order only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
