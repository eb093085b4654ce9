/*
 * Binds the item_order_constructor_collapsed layout, whose root is a ShimmerFrameLayout, and
 * exposes its thirteen child views plus the root as typed fields. Both inflate overloads end in
 * bind, which looks each child up by id in a fixed order. It then either builds the binding or
 * throws, naming the first id it could not find. The root is stored twice, as rootView for getRoot
 * and as the shimmer field.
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

public final class CollapsedToolbarBinding implements ViewBinding {
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView amountTitle;
    @NonNull
    public final ImageView arrowAmount;
    @NonNull
    public final ImageView arrowTotal;
    @NonNull
    public final TextView buyCollapsed;
    @NonNull
    public final ConstraintLayout collapsedToolbarLayout;
    @NonNull
    public final ConstraintLayout containerAmount;
    @NonNull
    public final ConstraintLayout containerTotal;
    /**
     * Typed as a plain View, so the layout may use any view class for this id.
     */
    @NonNull
    public final View expandIcon;
    @NonNull
    public final TextView orderType;
    @NonNull
    public final TextView sellCollapsed;
    /**
     * Same object as rootView, because bind passes the root for both constructor parameters.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final TextView total;
    @NonNull
    public final TextView totalTitle;
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Parameters follow the order bind passes them, and the first and thirteenth are the same root
     * ShimmerFrameLayout.
     */
    private CollapsedToolbarBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull View view, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ShimmerFrameLayout shimmerFrameLayout2, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = shimmerFrameLayout;
        this.amount = textView;
        this.amountTitle = textView2;
        this.arrowAmount = imageView;
        this.arrowTotal = imageView2;
        this.buyCollapsed = textView3;
        this.collapsedToolbarLayout = constraintLayout;
        this.containerAmount = constraintLayout2;
        this.containerTotal = constraintLayout3;
        this.expandIcon = view;
        this.orderType = textView4;
        this.sellCollapsed = textView5;
        this.shimmer = shimmerFrameLayout2;
        this.total = textView6;
        this.totalTitle = textView7;
    }

    @NonNull
    public static CollapsedToolbarBinding bind(@NonNull View view) {
        // i holds the id of the lookup in progress, so when a null breaks the chain the throw at
        // the end names exactly that view.
        int i = R.id.amount;
        TextView textView = ViewBindings.findChildViewById(view, R.id.amount);
        if (textView != null) {
            i = R.id.amount_title;
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.amount_title);
            if (textView2 != null) {
                i = R.id.arrow_amount;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.arrow_amount);
                if (imageView != null) {
                    i = R.id.arrow_total;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.arrow_total);
                    if (imageView2 != null) {
                        i = R.id.buy_collapsed;
                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.buy_collapsed);
                        if (textView3 != null) {
                            i = R.id.collapsed_toolbar_layout;
                            // Lookups reach nested views as well, so a view placed inside one of
                            // the ConstraintLayouts is still found from the root.
                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.collapsed_toolbar_layout);
                            if (constraintLayout != null) {
                                i = R.id.container_amount;
                                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.container_amount);
                                if (constraintLayout2 != null) {
                                    i = R.id.container_total;
                                    ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(view, R.id.container_total);
                                    if (constraintLayout3 != null) {
                                        i = R.id.expand_icon;
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.expand_icon);
                                        if (findChildViewById != null) {
                                            i = R.id.order_type;
                                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.order_type);
                                            if (textView4 != null) {
                                                i = R.id.sell_collapsed;
                                                TextView textView5 = ViewBindings.findChildViewById(view, R.id.sell_collapsed);
                                                if (textView5 != null) {
                                                    // The root needs no lookup because it is the shimmer
                                                    // view itself; the cast requires the layout's top
                                                    // view to be a ShimmerFrameLayout, or
                                                    // ClassCastException is thrown.
                                                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
                                                    i = R.id.total;
                                                    TextView textView6 = ViewBindings.findChildViewById(view, R.id.total);
                                                    if (textView6 != null) {
                                                        i = R.id.total_title;
                                                        TextView textView7 = ViewBindings.findChildViewById(view, R.id.total_title);
                                                        if (textView7 != null) {
                                                            // Reached only when all thirteen lookups found their
                                                            // view; the views are passed in constructor order.
                                                            return new CollapsedToolbarBinding(shimmerFrameLayout, textView, textView2, imageView, imageView2, textView3, constraintLayout, constraintLayout2, constraintLayout3, findChildViewById, textView4, textView5, shimmerFrameLayout, textView6, textView7);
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
        // Example: if amount and amount_title are found but arrow_amount is not, i was last set to
        // R.id.arrow_amount, so the message ends with that resource's full name. When several
        // views are missing, only the first in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CollapsedToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the caller attaches the root and supplies its
        // LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CollapsedToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated detached. Attaching happens below and only when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.item_order_constructor_collapsed, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, despite @Nullable.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShimmerFrameLayout getRoot() {
        // The same object as the shimmer field.
        return this.rootView;
    }
}
