/*
 * View binding for the search list item layout. bind resolves each required child of an inflated
 * item by id and stores the views, while the inflate overloads create the layout first and then
 * call bind. The root view is kept private and exposed through getRoot.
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

public final class SearchListItemBinding implements ViewBinding {
    /**
     * The root of the item, cast from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * These views are resolved in bind, and none is null once construction succeeds, because bind
     * throws on the first missing one.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView baseCurrency;
    @NonNull
    public final TextView exchange;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView quoteCurrency;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView volume;

    /**
     * Private, so instances come only from bind, which has already checked every view.
     */
    private SearchListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull TextView baseCurrency, @NonNull TextView exchange, @NonNull ImageView icon, @NonNull TextView price, @NonNull TextView quoteCurrency, @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView volume) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.baseCurrency = baseCurrency;
        this.exchange = exchange;
        this.icon = icon;
        this.price = price;
        this.quoteCurrency = quoteCurrency;
        this.subtitle = subtitle;
        this.title = title;
        this.volume = volume;
    }

    @NonNull
    public static SearchListItemBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the error below can name the view that was
        // missing.
        int id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.base_currency;
            TextView baseCurrency = ViewBindings.findChildViewById(view, id);
            if (baseCurrency != null) {
                id = R.id.exchange;
                TextView exchange = ViewBindings.findChildViewById(view, id);
                if (exchange != null) {
                    id = R.id.icon;
                    ImageView icon = ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        id = R.id.price;
                        TextView price = ViewBindings.findChildViewById(view, id);
                        if (price != null) {
                            id = R.id.quote_currency;
                            TextView quoteCurrency = ViewBindings.findChildViewById(view, id);
                            if (quoteCurrency != null) {
                                id = R.id.subtitle;
                                TextView subtitle = ViewBindings.findChildViewById(view, id);
                                if (subtitle != null) {
                                    id = R.id.title;
                                    TextView title = ViewBindings.findChildViewById(view, id);
                                    if (title != null) {
                                        id = R.id.volume;
                                        TextView volume = ViewBindings.findChildViewById(view, id);
                                        if (volume != null) {
                                            // All nine children were found; the root itself must
                                            // be a ConstraintLayout or this cast throws
                                            // ClassCastException.
                                            return new SearchListItemBinding((ConstraintLayout) view, barrier, baseCurrency, exchange, icon, price, quoteCurrency, subtitle, title, volume);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing child: if price is absent, the lookups from barrier through
        // icon succeed and the message names the price resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SearchListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the inflated root gets no parent layout params and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SearchListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching; attaching is done separately when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.search_list_item, viewGroup, false);
        if (attachToParent) {
            // viewGroup must not be null when attachToParent is true.
            viewGroup.addView(root);
        }
        // Binding runs after any attaching, so a missing child throws after the view has already
        // been added to the parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that was passed to bind.
        return this.rootView;
    }
}
