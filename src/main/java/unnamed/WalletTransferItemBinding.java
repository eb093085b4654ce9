/*
 * Binds the layout_transfer_wallet item to typed fields: its MaterialCardView root plus fourteen
 * child views found by id. inflate creates the view tree and hands it to bind. bind resolves each
 * child in a fixed order and either returns a fully populated binding or throws, naming the first
 * id it could not find. The constructor is private, so instances come only from bind, with every
 * field set.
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

public final class WalletTransferItemBinding implements ViewBinding {
    @NonNull
    public final TextView baseAmount;
    @NonNull
    public final TextView baseCurrency;
    @NonNull
    public final AppCompatImageButton buttonError;
    @NonNull
    public final AppCompatImageButton buttonInvisibility;
    @NonNull
    public final AppCompatImageButton buttonVisibility;
    /**
     * Same object as rootView: bind casts the root to MaterialCardView and passes it for both.
     */
    @NonNull
    public final MaterialCardView card;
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
    public final ImageView selectionAction;
    /**
     * Private and returned only through getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final TextView wallet;
    @NonNull
    public final ImageView walletIcon;

    /**
     * Argument order must match the call in bind, which passes the card twice, first as rootView
     * and again as card.
     */
    private WalletTransferItemBinding(
            @NonNull MaterialCardView rootView,
            @NonNull TextView baseAmount,
            @NonNull TextView baseCurrency,
            @NonNull AppCompatImageButton buttonError,
            @NonNull AppCompatImageButton buttonInvisibility,
            @NonNull AppCompatImageButton buttonVisibility,
            @NonNull MaterialCardView card,
            @NonNull View colorView,
            @NonNull ConstraintLayout container,
            @NonNull TextView name,
            @NonNull ProgressBar progress,
            @NonNull TextView quoteAmount,
            @NonNull TextView quoteCurrency,
            @NonNull ImageView selectionAction,
            @NonNull TextView wallet,
            @NonNull ImageView walletIcon
    ) {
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
        this.selectionAction = selectionAction;
        this.wallet = wallet;
        this.walletIcon = walletIcon;
    }

    @NonNull
    public static WalletTransferItemBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails, the exception below
        // names that resource.
        int id = R.id.base_amount;
        // findChildViewById searches below rootView. The result is cast to the local variable's
        // type, so a view of another class at this id fails with ClassCastException.
        TextView baseAmount = ViewBindings.findChildViewById(rootView, id);
        if (baseAmount != null) {
            id = R.id.base_currency;
            TextView baseCurrency = ViewBindings.findChildViewById(rootView, id);
            if (baseCurrency != null) {
                id = R.id.button_error;
                AppCompatImageButton buttonError = ViewBindings.findChildViewById(rootView, id);
                if (buttonError != null) {
                    id = R.id.button_invisibility;
                    AppCompatImageButton buttonInvisibility = ViewBindings.findChildViewById(rootView, id);
                    if (buttonInvisibility != null) {
                        id = R.id.button_visibility;
                        AppCompatImageButton buttonVisibility = ViewBindings.findChildViewById(rootView, id);
                        if (buttonVisibility != null) {
                            // The card is the root itself, so it is cast rather than looked up and
                            // has no missing-view case; a root of another class throws
                            // ClassCastException.
                            MaterialCardView card = (MaterialCardView)rootView;
                            id = R.id.color_view;
                            View colorView = ViewBindings.findChildViewById(rootView, id);
                            if (colorView != null) {
                                id = R.id.container;
                                ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                                if (container != null) {
                                    id = R.id.name;
                                    TextView name = ViewBindings.findChildViewById(rootView, id);
                                    if (name != null) {
                                        id = R.id.progress;
                                        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                                        if (progress != null) {
                                            id = R.id.quote_amount;
                                            TextView quoteAmount = ViewBindings.findChildViewById(rootView, id);
                                            if (quoteAmount != null) {
                                                id = R.id.quote_currency;
                                                TextView quoteCurrency = ViewBindings.findChildViewById(rootView, id);
                                                if (quoteCurrency != null) {
                                                    id = R.id.selectionAction;
                                                    ImageView selectionAction = ViewBindings.findChildViewById(rootView, id);
                                                    if (selectionAction != null) {
                                                        id = R.id.wallet;
                                                        TextView wallet = ViewBindings.findChildViewById(rootView, id);
                                                        if (wallet != null) {
                                                            id = R.id.wallet_icon;
                                                            ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (walletIcon != null) {
                                                                // Reached only when all fourteen lookups found a
                                                                // view.
                                                                return new WalletTransferItemBinding(card, baseAmount, baseCurrency, buttonError, buttonInvisibility, buttonVisibility, card, colorView, container, name, progress, quoteAmount, quoteCurrency, selectionAction, wallet, walletIcon);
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
        }

        // Reached only when some lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static WalletTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from the XML are not applied.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static WalletTransferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params; attaching
        // is done separately below when requested.
        View root = inflater.inflate(R.layout.layout_transfer_wallet, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }

        // bind runs after any attachment, so a failed lookup throws with the view already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public MaterialCardView getRoot() {
        // The same card held by the card field.
        return this.rootView;
    }
}
