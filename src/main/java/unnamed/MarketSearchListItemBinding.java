/*
 * Binds a market search list row to typed references for its eighteen child views. These are text
 * fields, an icon, a watchlist button, a divider, a body view, a layout barrier and six views
 * whose ids end in dummy. Callers inflate the row through either inflate overload or pass an
 * already inflated row to bind. bind checks each child in a fixed order and builds the holder once
 * all are present; otherwise it throws naming the first id that is missing. The holder only stores
 * the references and keeps no other state.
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

public final class MarketSearchListItemBinding implements ViewBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView baseCurrency;
    /**
     * body, divider and the six dummy fields are typed only as View, so using them as anything
     * narrower needs a cast.
     */
    @NonNull
    public final View body;
    @NonNull
    public final ImageButton btnAddToWatchlist;
    @NonNull
    public final View buttonDummy;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView exchange;
    @NonNull
    public final View exchangeDummy;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView price;
    @NonNull
    public final View priceDummy;
    @NonNull
    public final TextView quoteCurrency;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final View subtitleDummy;
    @NonNull
    public final TextView title;
    @NonNull
    public final View titleDummy;
    @NonNull
    public final TextView volume;
    @NonNull
    public final View volumeDummy;
    @NonNull
    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed to bind: the row itself, not any of its children.
        return this.rootView;
    }

    /**
     * Parameters follow the alphabetical order of the ids, and bind passes its lookups in that
     * same order. Swapping two arguments of equal type, such as two TextViews, would still compile
     * but bind the wrong views.
     */
    private MarketSearchListItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Barrier barrier, @NonNull TextView textView, @NonNull View view, @NonNull ImageButton imageButton, @NonNull View view2, @NonNull View view3, @NonNull TextView textView2, @NonNull View view4, @NonNull ImageView imageView, @NonNull TextView textView3, @NonNull View view5, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull View view6, @NonNull TextView textView6, @NonNull View view7, @NonNull TextView textView7, @NonNull View view8) {
        this.rootView = constraintLayout;
        this.barrier = barrier;
        this.baseCurrency = textView;
        this.body = view;
        this.btnAddToWatchlist = imageButton;
        this.buttonDummy = view2;
        this.divider = view3;
        this.exchange = textView2;
        this.exchangeDummy = view4;
        this.icon = imageView;
        this.price = textView3;
        this.priceDummy = view5;
        this.quoteCurrency = textView4;
        this.subtitle = textView5;
        this.subtitleDummy = view6;
        this.title = textView6;
        this.titleDummy = view7;
        this.volume = textView7;
        this.volumeDummy = view8;
    }

    @NonNull
    public static MarketSearchListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the row is not attached and the inflater has no parent from which
        // to build the root's layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MarketSearchListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToRoot false and attached by hand only when attachToParent is true.
        // With attachToParent true a null viewGroup throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.market_search_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs on the new row whether or not it was attached. A missing child therefore still
        // throws after addView has already added the row to viewGroup.
        return bind(root);
    }

    @NonNull
    public static MarketSearchListItemBinding bind(@NonNull View view) {
        // i is updated before each lookup, so whichever check fails, it holds the id of the view
        // that was missing.
        int i = R.id.barrier;
        // findChildViewById searches below view for the id; the root itself is not matched.
        Barrier barrier = ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            i = R.id.base_currency;
            TextView textView = ViewBindings.findChildViewById(view, R.id.base_currency);
            if (textView != null) {
                i = R.id.body;
                // Lookups stop at the first null, so later children are never searched once one is
                // missing.
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.body);
                if (findChildViewById != null) {
                    i = R.id.btn_add_to_watchlist;
                    ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.btn_add_to_watchlist);
                    if (imageButton != null) {
                        i = R.id.button_dummy;
                        View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.button_dummy);
                        if (findChildViewById2 != null) {
                            i = R.id.divider;
                            View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.divider);
                            if (findChildViewById3 != null) {
                                i = R.id.exchange;
                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.exchange);
                                if (textView2 != null) {
                                    i = R.id.exchange_dummy;
                                    // Each dummy lookup directly follows its matching field, so
                                    // exchange is checked before exchange_dummy and the failure
                                    // order stays alphabetical.
                                    View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.exchange_dummy);
                                    if (findChildViewById4 != null) {
                                        i = R.id.icon;
                                        ImageView imageView = ViewBindings.findChildViewById(view, R.id.icon);
                                        if (imageView != null) {
                                            i = R.id.price;
                                            // For example, if icon is found but price is absent, i
                                            // was just set to the price id and the nested ifs fall
                                            // through to the throw. The message then reads Missing
                                            // required view with ID: followed by the resource name
                                            // of price.
                                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.price);
                                            if (textView3 != null) {
                                                i = R.id.price_dummy;
                                                View findChildViewById5 = ViewBindings.findChildViewById(view, R.id.price_dummy);
                                                if (findChildViewById5 != null) {
                                                    i = R.id.quote_currency;
                                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.quote_currency);
                                                    if (textView4 != null) {
                                                        i = R.id.subtitle;
                                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.subtitle);
                                                        if (textView5 != null) {
                                                            i = R.id.subtitle_dummy;
                                                            View findChildViewById6 = ViewBindings.findChildViewById(view, R.id.subtitle_dummy);
                                                            if (findChildViewById6 != null) {
                                                                i = R.id.title;
                                                                TextView textView6 = ViewBindings.findChildViewById(view, R.id.title);
                                                                if (textView6 != null) {
                                                                    i = R.id.title_dummy;
                                                                    View findChildViewById7 = ViewBindings.findChildViewById(view, R.id.title_dummy);
                                                                    if (findChildViewById7 != null) {
                                                                        i = R.id.volume;
                                                                        TextView textView7 = ViewBindings.findChildViewById(view, R.id.volume);
                                                                        if (textView7 != null) {
                                                                            i = R.id.volume_dummy;
                                                                            View findChildViewById8 = ViewBindings.findChildViewById(view, R.id.volume_dummy);
                                                                            if (findChildViewById8 != null) {
                                                                                // The cast of view to ConstraintLayout happens only
                                                                                // after all eighteen lookups succeed, so a root of
                                                                                // another type throws ClassCastException rather than
                                                                                // the missing-view exception.
                                                                                return new MarketSearchListItemBinding((ConstraintLayout) view, barrier, textView, findChildViewById, imageButton, findChildViewById2, findChildViewById3, textView2, findChildViewById4, imageView, textView3, findChildViewById5, textView4, textView5, findChildViewById6, textView6, findChildViewById7, textView7, findChildViewById8);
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
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName converts the numeric id in i into a name
        // of the form package:id/entry for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
