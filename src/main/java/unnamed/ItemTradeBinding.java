/*
 * View binding for the trade row layout. It gives typed, non-null access to nineteen child views
 * plus the ConstraintLayout root. inflate creates the hierarchy from the layout resource and
 * always ends in bind. bind resolves every child by ID in a fixed order, and only a fully resolved
 * set reaches the private constructor. Callers keep one binding per inflated row and read its
 * public fields instead of searching by ID again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a layout helper; it is bound like the other children even though
   * it draws nothing itself.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final View colorView;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final View foreground;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceAsset;

  @NonNull
  public final TextView priceDot;

  /**
   * A nested ConstraintLayout found by ID like the other children; it is distinct from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout priceGroup;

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
  public final TextView total;

  @NonNull
  public final TextView totalAsset;

  @NonNull
  public final TextView totalName;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ItemTradeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier2,
      @NonNull View colorView, @NonNull TextView exchange, @NonNull View foreground,
      @NonNull ImageView icon, @NonNull TextView price, @NonNull TextView priceAsset,
      @NonNull TextView priceDot, @NonNull ConstraintLayout priceGroup,
      @NonNull ImageView sideImage, @NonNull TextView size, @NonNull TextView sizeAsset,
      @NonNull TextView subtitle, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView total, @NonNull TextView totalAsset, @NonNull TextView totalName,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.colorView = colorView;
    this.exchange = exchange;
    this.foreground = foreground;
    this.icon = icon;
    this.price = price;
    this.priceAsset = priceAsset;
    this.priceDot = priceDot;
    this.priceGroup = priceGroup;
    this.sideImage = sideImage;
    this.size = size;
    this.sizeAsset = sizeAsset;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.total = total;
    this.totalAsset = totalAsset;
    this.totalName = totalName;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed here on purpose; the view is attached below only on request,
    // so bind always receives the inflated root itself. A null parent combined with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.item_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit. Every null check breaks out to the single
    // error path below, and reaching the end of the block means all nineteen lookups succeeded.
    missingId: {
      id = R.id.barrier2;
      // findChildViewById infers its return type from the variable. A view that has this ID but a
      // different class throws ClassCastException, not the missing-view error.
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.color_view;
      // colorView and foreground are declared as plain View, so any view type with these IDs is
      // accepted.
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_asset;
      TextView priceAsset = ViewBindings.findChildViewById(rootView, id);
      if (priceAsset == null) {
        break missingId;
      }

      id = R.id.price_dot;
      TextView priceDot = ViewBindings.findChildViewById(rootView, id);
      if (priceDot == null) {
        break missingId;
      }

      id = R.id.price_group;
      ConstraintLayout priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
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

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_asset;
      TextView totalAsset = ViewBindings.findChildViewById(rootView, id);
      if (totalAsset == null) {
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

      // The root is cast to ConstraintLayout; an inflated layout with another root type would fail
      // here after all children were found.
      return new ItemTradeBinding((ConstraintLayout) rootView, barrier2, colorView, exchange,
          foreground, icon, price, priceAsset, priceDot, priceGroup, sideImage, size, sizeAsset,
          subtitle, time, title, total, totalAsset, totalName, type);
    }
    // When several views are missing, only the first in lookup order is reported. For example, if
    // both price and time are absent, the message names price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
