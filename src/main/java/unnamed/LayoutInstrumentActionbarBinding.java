/*
 * Holds typed references to the views of the layout_instrument_actionbar layout. inflate inflates
 * the layout and hands the root to bind, which looks up every child by ID and calls the private
 * constructor. Six children (barrier4, exchange, icon, price, subtitle and symbol) are required,
 * and bind throws if any is absent. The other children are stored as null when the inflated root
 * lacks them, so callers must null-check every @Nullable field. The root itself doubles as
 * appBarDataContainer, and instrument_wallet, when present, is wrapped in its own
 * InstrumentWalletBinding.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class LayoutInstrumentActionbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Refers to the root view itself, not to a child.
   */
  @NonNull
  public final View appBarDataContainer;

  @Nullable
  public final ImageView arrowCollapse;

  @Nullable
  public final TextView askTitle;

  @Nullable
  public final TextView askVal;

  @Nullable
  public final Barrier barrier1;

  @Nullable
  public final Barrier barrier2;

  @Nullable
  public final Barrier barrier3;

  /**
   * One of the six required views; bind fails if the root has no barrier4 child.
   */
  @NonNull
  public final Barrier barrier4;

  @Nullable
  public final Barrier barrier5;

  @Nullable
  public final TextView bidTitle;

  @Nullable
  public final TextView bidVal;

  @Nullable
  public final TextView changeTitle;

  @Nullable
  public final TextView changeVal;

  @NonNull
  public final TextView exchange;

  @Nullable
  public final ConstraintLayout exchangeContainer;

  @Nullable
  public final TextView highTitle;

  @Nullable
  public final TextView highVal;

  @NonNull
  public final ImageView icon;

  /**
   * Nested binding over the instrument_wallet child, or null when that child is absent; bind
   * checks only whether the child exists before binding it.
   */
  @Nullable
  public final InstrumentWalletBinding instrumentWallet;

  @Nullable
  public final TextView lowTitle;

  @Nullable
  public final TextView lowVal;

  @NonNull
  public final TextView price;

  @Nullable
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView symbol;

  @Nullable
  public final TextView volTitle;

  @Nullable
  public final TextView volVal;

  private LayoutInstrumentActionbarBinding(@NonNull View rootView,
      @NonNull View appBarDataContainer, @Nullable ImageView arrowCollapse,
      @Nullable TextView askTitle, @Nullable TextView askVal, @Nullable Barrier barrier1,
      @Nullable Barrier barrier2, @Nullable Barrier barrier3, @NonNull Barrier barrier4,
      @Nullable Barrier barrier5, @Nullable TextView bidTitle, @Nullable TextView bidVal,
      @Nullable TextView changeTitle, @Nullable TextView changeVal, @NonNull TextView exchange,
      @Nullable ConstraintLayout exchangeContainer, @Nullable TextView highTitle,
      @Nullable TextView highVal, @NonNull ImageView icon,
      @Nullable InstrumentWalletBinding instrumentWallet, @Nullable TextView lowTitle,
      @Nullable TextView lowVal, @NonNull TextView price, @Nullable LinearLayout priceContainer,
      @NonNull TextView subtitle, @NonNull TextView symbol, @Nullable TextView volTitle,
      @Nullable TextView volVal) {
    this.rootView = rootView;
    this.appBarDataContainer = appBarDataContainer;
    this.arrowCollapse = arrowCollapse;
    this.askTitle = askTitle;
    this.askVal = askVal;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.bidTitle = bidTitle;
    this.bidVal = bidVal;
    this.changeTitle = changeTitle;
    this.changeVal = changeVal;
    this.exchange = exchange;
    this.exchangeContainer = exchangeContainer;
    this.highTitle = highTitle;
    this.highVal = highVal;
    this.icon = icon;
    this.instrumentWallet = instrumentWallet;
    this.lowTitle = lowTitle;
    this.lowVal = lowVal;
    this.price = price;
    this.priceContainer = priceContainer;
    this.subtitle = subtitle;
    this.symbol = symbol;
    this.volTitle = volTitle;
    this.volVal = volVal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstrumentActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no parent layout parameters and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstrumentActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters; the
    // addView call below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_instrument_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstrumentActionbarBinding bind(@NonNull View rootView) {
    // Optional views are bound as null when absent; a missing required view throws.
    int id;
    // id is overwritten before every lookup, optional ones included, but the block is left only
    // right after a failed required lookup, so the ID reported below is always that of the missing
    // required view.
    missingId: {
      // No lookup happens here; the root is reused directly as this field.
      View appBarDataContainer = rootView;

      id = R.id.arrow_collapse;
      ImageView arrowCollapse = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ask_title;
      TextView askTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ask_val;
      TextView askVal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bid_title;
      TextView bidTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bid_val;
      TextView bidVal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.change_title;
      TextView changeTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.change_val;
      TextView changeVal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.exchange_container;
      ConstraintLayout exchangeContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.high_title;
      TextView highTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.high_val;
      TextView highVal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.instrument_wallet;
      View instrumentWallet = ViewBindings.findChildViewById(rootView, id);
      InstrumentWalletBinding binding_instrumentWallet;
      // The nested binding is created only when the child exists, so a layout without
      // instrument_wallet still binds.
      if (instrumentWallet == null) {
        binding_instrumentWallet = null;
      } else {
        binding_instrumentWallet = InstrumentWalletBinding.bind(instrumentWallet);
      }

      id = R.id.low_title;
      TextView lowTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.low_val;
      TextView lowVal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.vol_title;
      TextView volTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vol_val;
      TextView volVal = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all six required lookups have found their views.
      return new LayoutInstrumentActionbarBinding(rootView, appBarDataContainer, arrowCollapse,
          askTitle, askVal, barrier1, barrier2, barrier3, barrier4, barrier5, bidTitle, bidVal,
          changeTitle, changeVal, exchange, exchangeContainer, highTitle, highVal, icon,
          binding_instrumentWallet, lowTitle, lowVal, price, priceContainer, subtitle, symbol,
          volTitle, volVal);
    }
    // Runs only after a break and turns the numeric ID of the first missing required view into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
