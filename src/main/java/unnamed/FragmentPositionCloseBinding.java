/*
 * Binds the views of the fragment_position_close layout to typed fields, so callers reach each
 * child without repeated lookups. bind looks up every required child by ID in a fixed order and
 * builds the binding only when all of them are found; inflate creates the layout first and then
 * calls bind. The root must be a CoordinatorLayout, which is stored both as the private root view
 * and as the public coordinatorLayout field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;

public final class FragmentPositionCloseBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Chip ask;
    @NonNull
    public final Chip bid;
    @NonNull
    public final MaterialButton buttonClose;
    @NonNull
    public final AppCompatEditText closingPrice;
    @NonNull
    public final TextInputLayout closingPriceTextInputLayout;
    /**
     * Returned by getRoot. bind passes the same CoordinatorLayout for this field and for
     * coordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final Chip current;
    @NonNull
    public final LinearLayout pricesContainer;
    @NonNull
    public final HorizontalScrollView pricesScrollContainer;
    @NonNull
    public final ProgressBar progress;
    /**
     * Same object as rootView, because bind casts the root itself instead of looking up a child.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, after every view has been checked for null.
     */
    private FragmentPositionCloseBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Chip ask, @NonNull Chip bid, @NonNull MaterialButton buttonClose, @NonNull AppCompatEditText closingPrice, @NonNull TextInputLayout closingPriceTextInputLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull Chip current, @NonNull LinearLayout pricesContainer, @NonNull HorizontalScrollView pricesScrollContainer, @NonNull ProgressBar progress, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ask = ask;
        this.bid = bid;
        this.buttonClose = buttonClose;
        this.closingPrice = closingPrice;
        this.closingPriceTextInputLayout = closingPriceTextInputLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.current = current;
        this.pricesContainer = pricesContainer;
        this.pricesScrollContainer = pricesScrollContainer;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentPositionCloseBinding bind(@NonNull View rootView) {
        // i always holds the ID currently being looked up, so when a lookup fails the exception
        // below can name that ID.
        int i = R.id.appBar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, i);
        if (appBarLayout != null) {
            i = R.id.ask;
            Chip chip = ViewBindings.findChildViewById(rootView, i);
            if (chip != null) {
                i = R.id.bid;
                Chip chip2 = ViewBindings.findChildViewById(rootView, i);
                if (chip2 != null) {
                    i = R.id.button_close;
                    MaterialButton materialButton = ViewBindings.findChildViewById(rootView, i);
                    if (materialButton != null) {
                        i = R.id.closing_price;
                        AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(rootView, i);
                        if (appCompatEditText != null) {
                            i = R.id.closing_price_text_input_layout;
                            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, i);
                            if (textInputLayout != null) {
                                // The root is cast rather than searched, so a root of another type
                                // throws ClassCastException before the remaining lookups run.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                i = R.id.current;
                                Chip chip3 = ViewBindings.findChildViewById(rootView, i);
                                if (chip3 != null) {
                                    i = R.id.prices_container;
                                    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, i);
                                    if (linearLayout != null) {
                                        i = R.id.prices_scroll_container;
                                        HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, i);
                                        if (horizontalScrollView != null) {
                                            i = R.id.progress;
                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, i);
                                            if (progressBar != null) {
                                                i = R.id.toolbar;
                                                MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, i);
                                                if (materialToolbar != null) {
                                                    // Reached only when all eleven child lookups return
                                                    // non-null.
                                                    return new FragmentPositionCloseBinding(coordinatorLayout, appBarLayout, chip, chip2, materialButton, appCompatEditText, textInputLayout, coordinatorLayout, chip3, linearLayout, horizontalScrollView, progressBar, materialToolbar);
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
        // Any null lookup falls through to here. getResourceName turns the failing ID into its
        // resource name for the message; for example, if the bid chip is missing, i still holds
        // R.id.bid and that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentPositionCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPositionCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and then adds the view by hand. When attachToParent is true,
        // parent must be non-null, or addView throws NullPointerException.
        View rootView = inflater.inflate(R.layout.fragment_position_close, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout that bind received.
        return this.rootView;
    }
}
