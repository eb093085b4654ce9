/*
 * Binds the inflated fragment_wallet_nav_details layout to typed fields for its action buttons,
 * balance views, warning texts and embedded fragment container. inflate creates the view tree and
 * passes its root to bind, which looks up each of nineteen children by id in a fixed order and
 * throws on the first one not found. bind casts the root to NestedScrollView only after all
 * lookups succeed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class WalletNavDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout actions;

  @NonNull
  public final MaterialButton address;

  /**
   * addressDummy and balanceDummy are plain Views, held with no narrower type.
   */
  @NonNull
  public final View addressDummy;

  @NonNull
  public final FrameLayout addressLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final View balanceDummy;

  /**
   * Found by the platform's android.R.id.content id rather than an app id.
   */
  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final LinearLayout frameWarning;

  @NonNull
  public final LinearLayout scrollLayout;

  /**
   * Shimmer container looked up like any other child; nothing here starts or stops it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBalance;

  @NonNull
  public final View tabBottomDivider;

  @NonNull
  public final TextView textWarning;

  @NonNull
  public final TextView titleWarning;

  @NonNull
  public final MaterialButton walletActionBuy;

  @NonNull
  public final MaterialButton walletActionDeposit;

  @NonNull
  public final MaterialButton walletActionSend;

  @NonNull
  public final MaterialButton walletActionTrade;

  @NonNull
  public final MaterialButton walletDetails;

  @NonNull
  public final MaterialButton walletRecovery;

  /**
   * Private so every instance passes through bind, which has already checked all nineteen children
   * for null.
   */
  private WalletNavDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout actions, @NonNull MaterialButton address,
      @NonNull View addressDummy, @NonNull FrameLayout addressLayout,
      @NonNull TextView balance, @NonNull View balanceDummy, @NonNull FragmentContainerView content,
      @NonNull LinearLayout frameWarning, @NonNull LinearLayout scrollLayout,
      @NonNull ShimmerFrameLayout shimmerBalance, @NonNull View tabBottomDivider,
      @NonNull TextView textWarning, @NonNull TextView titleWarning,
      @NonNull MaterialButton walletActionBuy, @NonNull MaterialButton walletActionDeposit,
      @NonNull MaterialButton walletActionSend, @NonNull MaterialButton walletActionTrade,
      @NonNull MaterialButton walletDetails, @NonNull MaterialButton walletRecovery) {
    this.rootView = rootView;
    this.actions = actions;
    this.address = address;
    this.addressDummy = addressDummy;
    this.addressLayout = addressLayout;
    this.balance = balance;
    this.balanceDummy = balanceDummy;
    this.content = content;
    this.frameWarning = frameWarning;
    this.scrollLayout = scrollLayout;
    this.shimmerBalance = shimmerBalance;
    this.tabBottomDivider = tabBottomDivider;
    this.textWarning = textWarning;
    this.titleWarning = titleWarning;
    this.walletActionBuy = walletActionBuy;
    this.walletActionDeposit = walletActionDeposit;
    this.walletActionSend = walletActionSend;
    this.walletActionTrade = walletActionTrade;
    this.walletDetails = walletDetails;
    this.walletRecovery = walletRecovery;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same scroll view on every call; no new view is created.
    return rootView;
  }

  @NonNull
  public static WalletNavDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletNavDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs; passing
    // parent still lets the inflater generate layout params from it.
    View root = inflater.inflate(R.layout.fragment_wallet_nav_details, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent true with a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletNavDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name whichever view was missing.
    int id;
    // Each break jumps past the return to the error path below; the block cannot fall through
    // because it ends in a return.
    missingId: {
      id = R.id.actions;
      ConstraintLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.address;
      MaterialButton address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_dummy;
      View addressDummy = ViewBindings.findChildViewById(rootView, id);
      if (addressDummy == null) {
        break missingId;
      }

      id = R.id.address_layout;
      FrameLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_dummy;
      View balanceDummy = ViewBindings.findChildViewById(rootView, id);
      if (balanceDummy == null) {
        break missingId;
      }

      // Unlike its neighbours this id comes from the platform, so the layout must give the
      // FragmentContainerView that framework id.
      id = android.R.id.content;
      FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.frame_warning;
      LinearLayout frameWarning = ViewBindings.findChildViewById(rootView, id);
      if (frameWarning == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // Failures are reported in lookup order; if both shimmer_balance and wallet_recovery are
      // absent, the message names shimmer_balance.
      id = R.id.shimmer_balance;
      ShimmerFrameLayout shimmerBalance = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBalance == null) {
        break missingId;
      }

      id = R.id.tab_bottom_divider;
      View tabBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomDivider == null) {
        break missingId;
      }

      id = R.id.text_warning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.title_warning;
      TextView titleWarning = ViewBindings.findChildViewById(rootView, id);
      if (titleWarning == null) {
        break missingId;
      }

      // The four wallet action buttons are required like the rest; none of them is optional.
      id = R.id.wallet_action_buy;
      MaterialButton walletActionBuy = ViewBindings.findChildViewById(rootView, id);
      if (walletActionBuy == null) {
        break missingId;
      }

      id = R.id.wallet_action_deposit;
      MaterialButton walletActionDeposit = ViewBindings.findChildViewById(rootView, id);
      if (walletActionDeposit == null) {
        break missingId;
      }

      id = R.id.wallet_action_send;
      MaterialButton walletActionSend = ViewBindings.findChildViewById(rootView, id);
      if (walletActionSend == null) {
        break missingId;
      }

      id = R.id.wallet_action_trade;
      MaterialButton walletActionTrade = ViewBindings.findChildViewById(rootView, id);
      if (walletActionTrade == null) {
        break missingId;
      }

      id = R.id.wallet_details;
      MaterialButton walletDetails = ViewBindings.findChildViewById(rootView, id);
      if (walletDetails == null) {
        break missingId;
      }

      id = R.id.wallet_recovery;
      MaterialButton walletRecovery = ViewBindings.findChildViewById(rootView, id);
      if (walletRecovery == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new WalletNavDetailsBinding((NestedScrollView) rootView, actions, address, addressDummy,
          addressLayout, balance, balanceDummy, content, frameWarning, scrollLayout,
          shimmerBalance, tabBottomDivider, textWarning, titleWarning, walletActionBuy,
          walletActionDeposit, walletActionSend, walletActionTrade, walletDetails, walletRecovery);
    }
    // Converts the id of the first absent view into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException carrying that name instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
