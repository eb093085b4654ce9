/*
 * View binding for the coin overview header layout. inflate() inflates
 * R.layout.fragment_coin_overview_header and passes its root to bind(), which looks up every
 * required child by id in a fixed order and throws on the first one missing. Only when all are
 * found does the private constructor store them as public fields next to the root
 * ConstraintLayout. Instances come only from bind or inflate, and every field is final, so a
 * binding always refers to one set of views.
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

public final class FragmentCoinOverviewHeaderBinding implements ViewBinding
{
    /**
     * ConstraintLayout Barrier found under R.id.barrier; bind fails if the layout lacks it.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView coinChange;
    /**
     * Found under R.id.coin_change_dummy and typed as plain View, so any widget class with that id
     * is accepted; the other dummy fields work the same way for their ids.
     */
    @NonNull
    public final View coinChangeDummy;
    @NonNull
    public final TextView coinChangeLabel;
    @NonNull
    public final TextView coinCode;
    @NonNull
    public final View coinCodeDummy;
    @NonNull
    public final ImageView coinIcon;
    @NonNull
    public final View coinIconDummy;
    @NonNull
    public final TextView coinName;
    @NonNull
    public final View coinNameDummy;
    @NonNull
    public final TextView coinPrice;
    @NonNull
    public final View coinPriceDummy;
    @NonNull
    public final TextView coinRank;
    /**
     * The view given to bind, cast to ConstraintLayout; returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Private so it is reached only from bind, after every argument has been checked for null.
     */
    private FragmentCoinOverviewHeaderBinding(@NonNull final ConstraintLayout rootView, @NonNull final Barrier barrier, @NonNull final TextView coinChange, @NonNull final View coinChangeDummy, @NonNull final TextView coinChangeLabel, @NonNull final TextView coinCode, @NonNull final View coinCodeDummy, @NonNull final ImageView coinIcon, @NonNull final View coinIconDummy, @NonNull final TextView coinName, @NonNull final View coinNameDummy, @NonNull final TextView coinPrice, @NonNull final View coinPriceDummy, @NonNull final TextView coinRank) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.coinChange = coinChange;
        this.coinChangeDummy = coinChangeDummy;
        this.coinChangeLabel = coinChangeLabel;
        this.coinCode = coinCode;
        this.coinCodeDummy = coinCodeDummy;
        this.coinIcon = coinIcon;
        this.coinIconDummy = coinIconDummy;
        this.coinName = coinName;
        this.coinNameDummy = coinNameDummy;
        this.coinPrice = coinPrice;
        this.coinPriceDummy = coinPriceDummy;
        this.coinRank = coinRank;
    }
    
    @NonNull
    public static FragmentCoinOverviewHeaderBinding bind(@NonNull final View view) {
        // id always holds the id being looked up, so when a lookup fails the exception below names
        // exactly that view; a layout without coin_price, for example, reports the resource name
        // of R.id.coin_price.
        int id = R.id.barrier;
        // findChildViewById searches the children of view for the id, not view itself; each later
        // lookup runs only if this one succeeded.
        final Barrier barrier = ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.coin_change;
            final TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.coin_change_dummy;
                final View childViewById = ViewBindings.findChildViewById(view, id);
                if (childViewById != null) {
                    id = R.id.coin_change_label;
                    final TextView textView2 = ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.coin_code;
                        final TextView textView3 = ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.coin_code_dummy;
                            final View childViewById2 = ViewBindings.findChildViewById(view, id);
                            if (childViewById2 != null) {
                                id = R.id.coin_icon;
                                final ImageView imageView = ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.coin_icon_dummy;
                                    final View childViewById3 = ViewBindings.findChildViewById(view, id);
                                    if (childViewById3 != null) {
                                        id = R.id.coin_name;
                                        final TextView textView4 = ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = R.id.coin_name_dummy;
                                            final View childViewById4 = ViewBindings.findChildViewById(view, id);
                                            if (childViewById4 != null) {
                                                id = R.id.coin_price;
                                                final TextView textView5 = ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    id = R.id.coin_price_dummy;
                                                    final View childViewById5 = ViewBindings.findChildViewById(view, id);
                                                    if (childViewById5 != null) {
                                                        id = R.id.coin_rank;
                                                        final TextView textView6 = ViewBindings.findChildViewById(view, id);
                                                        if (textView6 != null) {
                                                            // The root is cast to ConstraintLayout here, so a
                                                            // root of another type throws ClassCastException
                                                            // even when every child was found.
                                                            return new FragmentCoinOverviewHeaderBinding((ConstraintLayout)view, barrier, textView, childViewById, textView2, textView3, childViewById2, imageView, childViewById3, textView4, childViewById4, textView5, childViewById5, textView6);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static FragmentCoinOverviewHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is not attached anywhere and gets no LayoutParams
        // from a parent.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static FragmentCoinOverviewHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // attachToRoot is passed as false so that inflate returns the layout root itself rather
        // than the parent; when b is true the root is added afterwards with addView, which then
        // needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.fragment_coin_overview_header, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
