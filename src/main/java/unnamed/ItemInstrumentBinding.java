/*
 * Binds the views of the search_list_checkable_item layout to typed fields so callers reach them
 * without their own lookups. Both inflate overloads inflate that layout and then call bind. bind
 * looks up each required child by id and either builds the binding or throws, naming the first
 * missing id. Instances are only created by bind, since the constructor is private, and their
 * fields never change afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemInstrumentBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot. bind casts the passed view to ConstraintLayout,
     * so a layout whose root is another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Each public field below is one child of the root and is never null, because bind refuses to
     * build a binding when any lookup is missing.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView baseCurrency;
    @NonNull
    public final View body;
    @NonNull
    public final AppCompatCheckBox checkbox;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView exchange;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatImageButton openInstrument;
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
     * Private so that bind is the only path to an instance. It only assigns fields and checks
     * nothing itself.
     */
    private ItemInstrumentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull TextView baseCurrency, @NonNull View body,
            @NonNull AppCompatCheckBox checkbox, @NonNull View divider, @NonNull TextView exchange,
            @NonNull ImageView icon, @NonNull AppCompatImageButton openInstrument, @NonNull TextView price,
            @NonNull TextView quoteCurrency, @NonNull TextView subtitle, @NonNull TextView title,
            @NonNull TextView volume) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.baseCurrency = baseCurrency;
        this.body = body;
        this.checkbox = checkbox;
        this.divider = divider;
        this.exchange = exchange;
        this.icon = icon;
        this.openInstrument = openInstrument;
        this.price = price;
        this.quoteCurrency = quoteCurrency;
        this.subtitle = subtitle;
        this.title = title;
        this.volume = volume;
    }

    @NonNull
    public static ItemInstrumentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a failed lookup it still names that id
        // for the error message below the block.
        int id;
        // The labeled block gives the nested checks one exit. Success returns from the innermost
        // branch, and any null falls through to the break and then the throw.
        missingId: {
            id = R.id.barrier;
            // Ids are checked in a fixed order and the first null stops the search. For example,
            // if barrier, base_currency and body are found but checkbox is not, id ends as
            // R.id.checkbox and the later views are never looked up.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = R.id.base_currency;
                TextView baseCurrency = ViewBindings.findChildViewById(rootView, id);
                if (baseCurrency != null) {
                    id = R.id.body;
                    View body = ViewBindings.findChildViewById(rootView, id);
                    if (body != null) {
                        id = R.id.checkbox;
                        AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
                        if (checkbox != null) {
                            id = R.id.divider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = R.id.exchange;
                                TextView exchange = ViewBindings.findChildViewById(rootView, id);
                                if (exchange != null) {
                                    id = R.id.icon;
                                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                                    if (icon != null) {
                                        id = R.id.open_instrument;
                                        AppCompatImageButton openInstrument = ViewBindings.findChildViewById(rootView, id);
                                        if (openInstrument != null) {
                                            id = R.id.price;
                                            TextView price = ViewBindings.findChildViewById(rootView, id);
                                            if (price != null) {
                                                id = R.id.quote_currency;
                                                TextView quoteCurrency = ViewBindings.findChildViewById(rootView, id);
                                                if (quoteCurrency != null) {
                                                    id = R.id.subtitle;
                                                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (subtitle != null) {
                                                        id = R.id.title;
                                                        TextView title = ViewBindings.findChildViewById(rootView, id);
                                                        if (title != null) {
                                                            id = R.id.volume;
                                                            TextView volume = ViewBindings.findChildViewById(rootView, id);
                                                            if (volume != null) {
                                                                // Reached only after all thirteen lookups succeeded.
                                                                // The root is the view passed in, not a looked-up
                                                                // child.
                                                                return new ItemInstrumentBinding((ConstraintLayout) rootView, barrier,
                                                                        baseCurrency, body, checkbox, divider, exchange, icon, openInstrument, price,
                                                                        quoteCurrency, subtitle, title, volume);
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
            break missingId;
        }
        // getResourceName turns the integer id into its full resource name, so the
        // NullPointerException message names the missing view instead of a bare number.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static ItemInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, and the result is bound and checked the same
        // way.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInstrumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true the root is added
        // afterwards, and parent must then be non-null or the addView call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.search_list_checkable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root in both cases, so a missing child view fails here even
        // after the root was added to parent.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
