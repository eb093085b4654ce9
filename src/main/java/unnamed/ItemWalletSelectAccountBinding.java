/*
 * View binding for the item_wallet_select_account layout, whose root is a MaterialCardView. The
 * inflate overloads inflate that layout and hand its root to bind, which looks up each required
 * child by resource ID and passes them all to the private constructor. Callers then reach the
 * card's title, address, icons, more button, placeholder and nested RecyclerView through the
 * public final fields, and getRoot returns the card itself.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalveria.android.R;

public final class ItemWalletSelectAccountBinding implements ViewBinding {

    @NonNull
    public final TextView address;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout cardContent;

    /**
     * Same object as rootView: bind uses the root view itself here instead of looking up a child.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final View colorView;

    @NonNull
    public final TextView emptyListPlaceholder;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageButton more;

    @NonNull
    public final ImageView pinIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView walletBadge;

    /**
     * Returned by getRoot; bind passes the same card as both this and cardView.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Private, so instances come only from bind, after each child lookup has returned non-null.
     */
    private ItemWalletSelectAccountBinding(@NonNull MaterialCardView rootView, @NonNull TextView address, @NonNull Barrier barrier, @NonNull ConstraintLayout cardContent, @NonNull MaterialCardView cardView, @NonNull View colorView, @NonNull TextView emptyListPlaceholder, @NonNull Guideline guideline, @NonNull ImageView icon, @NonNull ImageButton more, @NonNull ImageView pinIcon, @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull ImageView walletBadge) {
        this.rootView = rootView;
        this.address = address;
        this.barrier = barrier;
        this.cardContent = cardContent;
        this.cardView = cardView;
        this.colorView = colorView;
        this.emptyListPlaceholder = emptyListPlaceholder;
        this.guideline = guideline;
        this.icon = icon;
        this.more = more;
        this.pinIcon = pinIcon;
        this.recyclerView = recyclerView;
        this.title = title;
        this.walletBadge = walletBadge;
    }

    @NonNull
    public static ItemWalletSelectAccountBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, and lookups stop at the first null, so
        // the exception below names the first missing child in this order.
        int id = R.id.address;
        TextView address = ViewBindings.findChildViewById(view, id);
        if (address != null) {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(view, id);
            if (barrier != null) {
                id = R.id.card_content;
                ConstraintLayout cardContent = ViewBindings.findChildViewById(view, id);
                if (cardContent != null) {
                    // The root is cast here rather than looked up, so a root that is not a
                    // MaterialCardView throws ClassCastException instead of the
                    // NullPointerException below.
                    MaterialCardView cardView = (MaterialCardView) view;
                    id = R.id.color_view;
                    View colorView = ViewBindings.findChildViewById(view, id);
                    if (colorView != null) {
                        id = R.id.empty_list_placeholder;
                        TextView emptyListPlaceholder = ViewBindings.findChildViewById(view, id);
                        if (emptyListPlaceholder != null) {
                            id = R.id.guideline;
                            Guideline guideline = ViewBindings.findChildViewById(view, id);
                            if (guideline != null) {
                                id = R.id.icon;
                                ImageView icon = ViewBindings.findChildViewById(view, id);
                                if (icon != null) {
                                    id = R.id.more;
                                    ImageButton more = ViewBindings.findChildViewById(view, id);
                                    if (more != null) {
                                        id = R.id.pin_icon;
                                        ImageView pinIcon = ViewBindings.findChildViewById(view, id);
                                        if (pinIcon != null) {
                                            id = R.id.recycler_view;
                                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                            if (recyclerView != null) {
                                                id = R.id.title;
                                                TextView title = ViewBindings.findChildViewById(view, id);
                                                if (title != null) {
                                                    id = R.id.wallet_badge;
                                                    ImageView walletBadge = ViewBindings.findChildViewById(view, id);
                                                    if (walletBadge != null) {
                                                        // The card is passed twice, filling both rootView
                                                        // and cardView.
                                                        return new ItemWalletSelectAccountBinding(cardView, address, barrier, cardContent, cardView, colorView, emptyListPlaceholder, guideline, icon, more, pinIcon, recyclerView, title, walletBadge);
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
        // Reached only when a lookup returned null; getResourceName turns the stored ID into its
        // full resource name, so a missing wallet badge produces a message naming the wallet_badge
        // entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemWalletSelectAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflated view is left detached and its root layout attributes
        // get no parent to resolve against.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemWalletSelectAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
        // done below by addView, and a null viewGroup with attachToParent true throws
        // NullPointerException there.
        View root = layoutInflater.inflate(R.layout.item_wallet_select_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any attaching, so when a child is missing the view has already been
        // added to the parent before the exception is thrown.
        return bind(root);
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        // Returns the card that bind received as the inflated layout's root.
        return this.rootView;
    }
}
