/*
 * Binds the children of layout_paywall_list_free to typed fields, so callers reach each child
 * without a lookup. inflate builds the view tree and passes its root to bind, which looks up every
 * required child by ID. The first missing child stops binding with a NullPointerException that
 * names its resource. The root itself must be a LinearLayout, because bind casts it.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.zalveria.android.R;

public final class TimeframeSheetBinding implements ViewBinding {

  /**
   * Held privately and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final Button buttonUpgrade;

  @NonNull
  public final MaterialCardView cardCurrent;

  @NonNull
  public final MaterialCardView cardNext;

  @NonNull
  public final FlexboxLayout chipGroupCurrent;

  @NonNull
  public final FlexboxLayout chipGroupNext;

  @NonNull
  public final ConstraintLayout containerNext;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView featureNameCurrent;

  @NonNull
  public final TextView featureNameNext;

  @NonNull
  public final ImageView iconCurrent;

  @NonNull
  public final TextView labelCurrent;

  /**
   * Bound as an ImageView, while labelCurrent is a TextView.
   */
  @NonNull
  public final ImageView labelNext;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private TimeframeSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSignIn, @NonNull Button buttonUpgrade,
      @NonNull MaterialCardView cardCurrent, @NonNull MaterialCardView cardNext,
      @NonNull FlexboxLayout chipGroupCurrent,
      @NonNull FlexboxLayout chipGroupNext,
      @NonNull ConstraintLayout containerNext, @NonNull ImageView expandIcon,
      @NonNull TextView featureNameCurrent, @NonNull TextView featureNameNext,
      @NonNull ImageView iconCurrent, @NonNull TextView labelCurrent,
      @NonNull ImageView labelNext, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonSignIn = buttonSignIn;
    this.buttonUpgrade = buttonUpgrade;
    this.cardCurrent = cardCurrent;
    this.cardNext = cardNext;
    this.chipGroupCurrent = chipGroupCurrent;
    this.chipGroupNext = chipGroupNext;
    this.containerNext = containerNext;
    this.expandIcon = expandIcon;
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

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static TimeframeSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeframeSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand, so inflate returns the
    // inflated root rather than parent, which is what bind needs.
    View root =
        inflater.inflate(R.layout.layout_paywall_list_free, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeframeSheetBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID that was not found.
    int id;
    // The first null lookup breaks out of this labeled block and skips the constructor; a complete
    // pass returns from inside it.
    missingId:
        {
          id = R.id.button_sign_in;
          // The result takes the declared variable's type, so a view of another class under this
          // ID throws ClassCastException.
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
          MaterialCardView cardCurrent =
              ViewBindings.findChildViewById(rootView, id);
          if (cardCurrent == null) {
            break missingId;
          }

          id = R.id.card_next;
          MaterialCardView cardNext =
              ViewBindings.findChildViewById(rootView, id);
          if (cardNext == null) {
            break missingId;
          }

          id = R.id.chip_group_current;
          FlexboxLayout chipGroupCurrent =
              ViewBindings.findChildViewById(rootView, id);
          if (chipGroupCurrent == null) {
            break missingId;
          }

          id = R.id.chip_group_next;
          FlexboxLayout chipGroupNext =
              ViewBindings.findChildViewById(rootView, id);
          if (chipGroupNext == null) {
            break missingId;
          }

          id = R.id.container_next;
          ConstraintLayout containerNext =
              ViewBindings.findChildViewById(rootView, id);
          if (containerNext == null) {
            break missingId;
          }

          id = R.id.expand_icon;
          ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
          if (expandIcon == null) {
            break missingId;
          }

          id = R.id.feature_name_current;
          TextView featureNameCurrent =
              ViewBindings.findChildViewById(rootView, id);
          if (featureNameCurrent == null) {
            break missingId;
          }

          id = R.id.feature_name_next;
          TextView featureNameNext =
              ViewBindings.findChildViewById(rootView, id);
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

          // Reached only when all fifteen views were found; the cast throws ClassCastException if
          // the root is not a LinearLayout.
          return new TimeframeSheetBinding((LinearLayout) rootView,
              buttonSignIn, buttonUpgrade, cardCurrent, cardNext,
              chipGroupCurrent, chipGroupNext, containerNext, expandIcon,
              featureNameCurrent, featureNameNext, iconCurrent, labelCurrent,
              labelNext, subtitle, title);
        }
    // Turns the failing numeric ID into its resource name for the message; getResourceName throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(
        missingId));
  }
}
