/*
 * Binds the item_funding layout. inflate creates the view tree without attaching it. bind looks up
 * each required child by id and builds the binding, or throws, naming the first id it could not
 * find. The binding then holds typed references to the root ConstraintLayout and its children, so
 * callers can set text, images and visibility without further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class FundingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so binding a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once construction succeeds, because bind throws instead of
   * passing a missing view to the constructor.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView check;

  /**
   * Declared as a plain View, so only View methods are available without a cast; foreground is
   * typed the same way.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final View foreground;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final TextView priceDot;

  @NonNull
  public final ConstraintLayout priceGroup;

  @NonNull
  public final TextView profitLoss;

  @NonNull
  public final TextView profitLossAsset;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView rateUnit;

  @NonNull
  public final ImageView sideImage;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView sizeAsset;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalName;

  @NonNull
  public final TextView type;

  private FundingItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier2, @NonNull ImageView check, @NonNull View colorView,
      @NonNull TextView exchange, @NonNull View foreground, @NonNull ImageView icon,
      @NonNull ImageButton more, @NonNull TextView priceDot, @NonNull ConstraintLayout priceGroup,
      @NonNull TextView profitLoss, @NonNull TextView profitLossAsset, @NonNull TextView rate,
      @NonNull TextView rateUnit, @NonNull ImageView sideImage, @NonNull TextView size,
      @NonNull TextView sizeAsset, @NonNull TextView subtitle, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView totalName, @NonNull TextView type) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.check = check;
    this.colorView = colorView;
    this.exchange = exchange;
    this.foreground = foreground;
    this.icon = icon;
    this.more = more;
    this.priceDot = priceDot;
    this.priceGroup = priceGroup;
    this.profitLoss = profitLoss;
    this.profitLossAsset = profitLossAsset;
    this.rate = rate;
    this.rateUnit = rateUnit;
    this.sideImage = sideImage;
    this.size = size;
    this.sizeAsset = sizeAsset;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.totalName = totalName;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters, and the
   * view is returned unattached.
   */
  @NonNull
  public static FundingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards, so inflate returns the
    // layout's own root for bind rather than the parent. The parent is still passed so that the
    // root gets layout parameters matching it.
    View root = inflater.inflate(R.layout.item_funding, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that was already inflated, for example one inflated elsewhere, as long
   * as it contains every required id.
   */
  @NonNull
  public static FundingItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // A lookup that returns null breaks out of this labeled block, which skips the constructor and
    // reaches the throw below. The ids are checked in alphabetical order of their names, from
    // barrier to type, so when several are missing the earliest in that order is reported.
    missingId: {
      // id is updated before every lookup, so after a break it holds exactly the id that was not
      // found. For example, with barrier and barrier2 present but check absent, id ends as
      // R.id.check.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.foreground;
      View foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more;
      ImageButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.price_dot;
      TextView priceDot = ViewBindings.findChildViewById(rootView, id);
      if (priceDot == null) {
        break missingId;
      }

      id = R.id.price_group;
      // The view's type is inferred from this assignment, so a view of another class under this id
      // throws ClassCastException here rather than returning null.
      ConstraintLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.profit_loss;
      TextView profitLoss = ViewBindings.findChildViewById(rootView, id);
      if (profitLoss == null) {
        break missingId;
      }

      id = R.id.profit_loss_asset;
      TextView profitLossAsset = ViewBindings.findChildViewById(rootView, id);
      if (profitLossAsset == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_unit;
      TextView rateUnit = ViewBindings.findChildViewById(rootView, id);
      if (rateUnit == null) {
        break missingId;
      }

      id = R.id.side_image;
      ImageView sideImage = ViewBindings.findChildViewById(rootView, id);
      if (sideImage == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.size_asset;
      TextView sizeAsset = ViewBindings.findChildViewById(rootView, id);
      if (sizeAsset == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_name;
      TextView totalName = ViewBindings.findChildViewById(rootView, id);
      if (totalName == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the argument order must match the private
      // constructor's parameter order.
      return new FundingItemBinding((ConstraintLayout) rootView, barrier, barrier2, check,
          colorView, exchange, foreground, icon, more, priceDot, priceGroup, profitLoss,
          profitLossAsset, rate, rateUnit, sideImage, size, sizeAsset, subtitle, time, title,
          totalName, type);
    }
    // getResourceName turns the missing id into its full resource name, of the form
    // package:id/entry, so the message names the view, for example the one ending in id/check.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers of bind are not forced to catch it,
    // and it propagates out of both inflate methods as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
