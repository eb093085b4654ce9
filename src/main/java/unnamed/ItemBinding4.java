/*
 * Binds the views of the account-list item layout to typed fields, so callers reach each child
 * without repeated lookups. inflate builds the layout from R.layout.item_account_list and hands
 * its root to bind. bind looks up every required child by ID and fails fast, naming the first
 * missing ID. The root itself is a ShimmerFrameLayout and is exposed both through getRoot and as
 * the shimmer field.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zalveria.android.R;

public final class ItemBinding4 implements ViewBinding {
    /**
     * The inflated root. bind passes this same object as shimmer too, so the two fields always
     * refer to one view.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final MaterialTextView address;

    @NonNull
    public final TextView balance;

    @NonNull
    public final TextView balanceCurrency;

    @NonNull
    public final View balanceDummy;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final View colorView;

    @NonNull
    public final ConstraintLayout dummies;

    @NonNull
    public final ImageView iconError;

    @NonNull
    public final ImageButton more;

    @NonNull
    public final TextView name;

    @NonNull
    public final View nameDummy;

    @NonNull
    public final ImageView pinIcon;

    /**
     * Same instance as rootView, not a child found by ID.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final ShimmerFrameLayout shimmerBalance;

    @NonNull
    public final ConstraintLayout views;

    @NonNull
    public final ImageView walletBadge;

    /**
     * Private, so instances come only from bind, which passes every argument only after it has
     * been found non-null.
     */
    private ItemBinding4(@NonNull ShimmerFrameLayout rootView, @NonNull MaterialTextView address, @NonNull TextView balance, @NonNull TextView balanceCurrency, @NonNull View balanceDummy, @NonNull Barrier barrier, @NonNull MaterialCardView cardView, @NonNull View colorView, @NonNull ConstraintLayout dummies, @NonNull ImageView iconError, @NonNull ImageButton more, @NonNull TextView name, @NonNull View nameDummy, @NonNull ImageView pinIcon, @NonNull ShimmerFrameLayout shimmer, @NonNull ShimmerFrameLayout shimmerBalance, @NonNull ConstraintLayout views, @NonNull ImageView walletBadge) {
        this.rootView = rootView;
        this.address = address;
        this.balance = balance;
        this.balanceCurrency = balanceCurrency;
        this.balanceDummy = balanceDummy;
        this.barrier = barrier;
        this.cardView = cardView;
        this.colorView = colorView;
        this.dummies = dummies;
        this.iconError = iconError;
        this.more = more;
        this.name = name;
        this.nameDummy = nameDummy;
        this.pinIcon = pinIcon;
        this.shimmer = shimmer;
        this.shimmerBalance = shimmerBalance;
        this.views = views;
        this.walletBadge = walletBadge;
    }

    /**
     * Returns the same object held in shimmer.
     */
    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up sixteen children in a fixed order and builds the binding once all are found.
     * rootView must be a ShimmerFrameLayout, or the casts throw ClassCastException.
     */
    @NonNull
    public static ItemBinding4 bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Each null lookup breaks out of this block to the error path below. Reaching the return
        // means every child was found.
        missingId: {
            id = R.id.address;
            MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.balance_currency;
            TextView balanceCurrency = ViewBindings.findChildViewById(rootView, id);
            if (balanceCurrency == null) {
                break missingId;
            }

            id = R.id.balance_dummy;
            View balanceDummy = ViewBindings.findChildViewById(rootView, id);
            if (balanceDummy == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.color_view;
            View colorView = ViewBindings.findChildViewById(rootView, id);
            if (colorView == null) {
                break missingId;
            }

            id = R.id.dummies;
            ConstraintLayout dummies = ViewBindings.findChildViewById(rootView, id);
            if (dummies == null) {
                break missingId;
            }

            id = R.id.icon_error;
            ImageView iconError = ViewBindings.findChildViewById(rootView, id);
            if (iconError == null) {
                break missingId;
            }

            id = R.id.more;
            ImageButton more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.name_dummy;
            View nameDummy = ViewBindings.findChildViewById(rootView, id);
            if (nameDummy == null) {
                break missingId;
            }

            id = R.id.pin_icon;
            ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
            if (pinIcon == null) {
                break missingId;
            }

            // The root doubles as the shimmer container, so it is cast rather than looked up among
            // the children.
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

            id = R.id.shimmer_balance;
            // Unlike shimmer, shimmerBalance is a separate ShimmerFrameLayout found among the
            // root's children.
            ShimmerFrameLayout shimmerBalance = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBalance == null) {
                break missingId;
            }

            id = R.id.views;
            ConstraintLayout views = ViewBindings.findChildViewById(rootView, id);
            if (views == null) {
                break missingId;
            }

            id = R.id.wallet_badge;
            ImageView walletBadge = ViewBindings.findChildViewById(rootView, id);
            if (walletBadge == null) {
                break missingId;
            }

            return new ItemBinding4((ShimmerFrameLayout) rootView, address, balance, balanceCurrency,
                    balanceDummy, barrier, cardView, colorView, dummies, iconError, more, name,
                    nameDummy, pinIcon, shimmer, shimmerBalance, views, walletBadge);
        }
        // Turns the numeric ID into its resource name. If pin_icon is absent, for example, the
        // message carries that entry's name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here means the inflated layout lacks a view the binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static ItemBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
     * view.
     */
    @NonNull
    public static ItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Inflates with attach false even when attaching is requested. That way the inflated root
        // itself, not the parent, is returned and passed to bind, and the add is done explicitly
        // below.
        View root = inflater.inflate(R.layout.item_account_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
