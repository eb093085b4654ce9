/*
 * Holds typed references to the views of the item_wallet_select_wallet layout. Both inflate
 * methods build the layout and hand its root to bind, which looks up each required child by id in
 * a fixed order. It either builds the binding or throws a NullPointerException that names the
 * first id it could not find. The root must itself be a ShimmerFrameLayout, stored both as the
 * root and as the shimmer field, so getRoot and shimmer return the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalveria.android.R;

/**
 * A view binding for layout {@code item_wallet_select_wallet.xml}.
 */
public final class ItemWalletSelectWalletBinding implements ViewBinding {

  /**
   * The root view.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The base balance view.
   */
  @NonNull
  public final TextView baseBalance;

  /**
   * The base currency view.
   */
  @NonNull
  public final TextView baseCurrency;

  /**
   * The base dummy view.
   */
  @NonNull
  public final View baseDummy;

  /**
   * The dummies layout.
   */
  @NonNull
  public final ConstraintLayout dummies;

  /**
   * The icon view.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The icon dummy view.
   */
  @NonNull
  public final ImageView iconDummy;

  /**
   * The icon selected view.
   */
  @NonNull
  public final ImageView iconSelected;

  /**
   * The quote balance view.
   */
  @NonNull
  public final TextView quoteBalance;

  /**
   * The quote currency view.
   */
  @NonNull
  public final TextView quoteCurrency;

  /**
   * The shimmer view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * The title view.
   */
  @NonNull
  public final TextView title;

  /**
   * The title dummy view.
   */
  @NonNull
  public final View titleDummy;

  /**
   * The views layout.
   */
  @NonNull
  public final ConstraintLayout views;

  /**
   * Private so that instances come only from bind, after every view has been found and checked for
   * null.
   */
  private ItemWalletSelectWalletBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView baseBalance, @NonNull TextView baseCurrency, @NonNull View baseDummy,
      @NonNull ConstraintLayout dummies, @NonNull ImageView icon, @NonNull ImageView iconDummy,
      @NonNull ImageView iconSelected, @NonNull TextView quoteBalance,
      @NonNull TextView quoteCurrency, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView title, @NonNull View titleDummy, @NonNull ConstraintLayout views) {
    this.rootView = rootView;
    this.baseBalance = baseBalance;
    this.baseCurrency = baseCurrency;
    this.baseDummy = baseDummy;
    this.dummies = dummies;
    this.icon = icon;
    this.iconDummy = iconDummy;
    this.iconSelected = iconSelected;
    this.quoteBalance = quoteBalance;
    this.quoteCurrency = quoteCurrency;
    this.shimmer = shimmer;
    this.title = title;
    this.titleDummy = titleDummy;
    this.views = views;
  }

  /**
   * Returns the same ShimmerFrameLayout object that the shimmer field holds.
   */
  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of this layout binding.
   *
   * @param inflater the inflater to inflate the view.
   * @return the this layout binding.
   */
  @NonNull
  public static ItemWalletSelectWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this layout binding.
   *
   * @param inflater the inflater to inflate the view.
   * @param parent the view group.
   * @param attachToParent attach to the parent view.
   * @return the this layout binding.
   */
  @NonNull
  public static ItemWalletSelectWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new root rather than the parent.
    // Attaching is done by hand below, and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.item_wallet_select_wallet, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an instance of this layout binding.
   *
   * @param rootView the view used to locate views.
   * @return the this layout binding.
   */
  @NonNull
  public static ItemWalletSelectWalletBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so once the labeled block is left it names
    // the view that was missing.
    int id;
    // Control reaches the end of this block only when a lookup returns null; every success nests
    // one level deeper until the binding is returned.
    missingId:
    {
      id = R.id.base_balance;
      TextView baseBalance;
      // Each cast expects the view under that id to have the declared type; a view of another type
      // throws ClassCastException instead of the missing-view error.
      baseBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseBalance != null) {

        id = R.id.base_currency;
        TextView baseCurrency;
        baseCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (baseCurrency != null) {

          id = R.id.base_dummy;
          View baseDummy;
          baseDummy = ViewBindings.findChildViewById(rootView, id);
          if (baseDummy != null) {

            id = R.id.dummies;
            ConstraintLayout dummies;
            dummies = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dummies != null) {

              id = R.id.icon;
              ImageView icon;
              icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
              if (icon != null) {

                id = R.id.icon_dummy;
                ImageView iconDummy;
                iconDummy = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconDummy != null) {

                  id = R.id.icon_selected;
                  ImageView iconSelected;
                  iconSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
                  if (iconSelected != null) {

                    id = R.id.quote_balance;
                    TextView quoteBalance;
                    quoteBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (quoteBalance != null) {

                      id = R.id.quote_currency;
                      TextView quoteCurrency;
                      quoteCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (quoteCurrency != null) {

                        // The shimmer view is the root itself, so it is cast rather than looked up
                        // and no id is set. A root that is not a ShimmerFrameLayout throws
                        // ClassCastException here.
                        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

                        id = R.id.title;
                        TextView title;
                        title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {

                          id = R.id.title_dummy;
                          View titleDummy;
                          titleDummy = ViewBindings.findChildViewById(rootView, id);
                          if (titleDummy != null) {

                            id = R.id.views;
                            ConstraintLayout views;
                            views = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (views != null) {

                              // rootView is passed twice, as the root and as shimmer, both being
                              // one object.
                              return new ItemWalletSelectWalletBinding((ShimmerFrameLayout) rootView,
                                  baseBalance, baseCurrency, baseDummy, dummies, icon, iconDummy,
                                  iconSelected, quoteBalance, quoteCurrency, shimmer, title,
                                  titleDummy, views);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

    }
    // Turns the failing id into its full resource name so the message names the view. Example: if
    // no title view is found, id still holds R.id.title and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
