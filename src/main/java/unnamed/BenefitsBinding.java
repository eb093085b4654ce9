/*
 * Gives typed access to the views of the paywall plan-comparison layout. inflate builds the
 * layout, adds it to a parent if asked, and hands the new root to bind. bind finds each required
 * child by id, wraps the benefits_list view in its own PaywallBenefitsBinding, and passes them all
 * to the private constructor, which only stores them. The object holds no other state, and getRoot
 * returns the root that bind was given.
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

/**
 * Typed references to the views in layout_paywall_pro, the plan-comparison sheet with badges and
 * the watch-ad button. The root is a LinearLayout, and bind casts to it.
 */
public final class BenefitsBinding implements ViewBinding {
  /**
   * Typed as the LinearLayout that bind cast the root to, so getRoot can return it without a
   * further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountCurrent;

  @NonNull
  public final TextView amountNext;

  /**
   * A child binding over the benefits_list view rather than a single view.
   */
  @NonNull
  public final PaywallBenefitsBinding benefitsList;

  @NonNull
  public final Button buttonUpgrade;

  @NonNull
  public final Button buttonWatchAd;

  @NonNull
  public final MaterialCardView cardCurrent;

  @NonNull
  public final MaterialCardView cardNext;

  @NonNull
  public final ConstraintLayout containerNext;

  @NonNull
  public final TextView featureNameCurrent;

  @NonNull
  public final TextView featureNameNext;

  @NonNull
  public final ImageView iconCurrent;

  @NonNull
  public final TextView labelCurrent;

  /**
   * An ImageView, unlike labelCurrent, which is a TextView.
   */
  @NonNull
  public final ImageView labelNext;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which has checked each argument for null first.
   */
  private BenefitsBinding(@NonNull LinearLayout rootView, @NonNull TextView amountCurrent, @NonNull TextView amountNext, @NonNull PaywallBenefitsBinding benefitsList, @NonNull Button buttonUpgrade, @NonNull Button buttonWatchAd, @NonNull MaterialCardView cardCurrent, @NonNull MaterialCardView cardNext, @NonNull ConstraintLayout containerNext, @NonNull TextView featureNameCurrent, @NonNull TextView featureNameNext, @NonNull ImageView iconCurrent, @NonNull TextView labelCurrent, @NonNull ImageView labelNext, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.amountCurrent = amountCurrent;
    this.amountNext = amountNext;
    this.benefitsList = benefitsList;
    this.buttonUpgrade = buttonUpgrade;
    this.buttonWatchAd = buttonWatchAd;
    this.cardCurrent = cardCurrent;
    this.cardNext = cardNext;
    this.containerNext = containerNext;
    this.featureNameCurrent = featureNameCurrent;
    this.featureNameNext = featureNameNext;
    this.iconCurrent = iconCurrent;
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
  public static BenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because with attachment LayoutInflater would return the
    // parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_paywall_pro, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView and fails on the first one absent.
   */
  @NonNull
  public static BenefitsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // Each lookup that finds nothing breaks out of this block, skipping the return and reaching
    // the error below.
    missingId: {
      id = R.id.amount_current;
      // findChildViewById searches below rootView, not rootView itself; the order of lookups
      // decides which missing id is reported when several are absent.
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
      // Found as a plain View because PaywallBenefitsBinding binds it as a whole.
      View benefitsListView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsListView == null) {
        break missingId;
      }
      PaywallBenefitsBinding benefitsList = PaywallBenefitsBinding.bind(benefitsListView);

      id = R.id.button_upgrade;
      Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.button_watch_ad;
      Button buttonWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchAd == null) {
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

      id = R.id.icon_current;
      ImageView iconCurrent = ViewBindings.findChildViewById(rootView, id);
      if (iconCurrent == null) {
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

      // Reached only when all fifteen views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new BenefitsBinding((LinearLayout) rootView, amountCurrent, amountNext, benefitsList, buttonUpgrade, buttonWatchAd, cardCurrent, cardNext, containerNext, featureNameCurrent, featureNameNext, iconCurrent, labelCurrent, labelNext, subtitle, title);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
