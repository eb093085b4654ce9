/*
 * Binds the percent-step layout. Inflate creates the view tree, and bind looks up five Chip views
 * and a LinearLayout by ID. If any is absent, bind fails fast with the missing ID's resource name;
 * otherwise it keeps them as final fields next to the HorizontalScrollView root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.zalveria.android.R;

public final class FormPercentStepBinding implements ViewBinding {
    /**
     * The root returned by getRoot; bind casts the given view to HorizontalScrollView, so a
     * different root type throws ClassCastException.
     */
    @NonNull
    private final HorizontalScrollView rootView;
    @NonNull
    public final Chip equal;
    @NonNull
    public final Chip minus1;
    @NonNull
    public final Chip minus5;
    @NonNull
    public final Chip plus1;
    @NonNull
    public final Chip plus5;
    @NonNull
    public final LinearLayout pricesContainer;

    private FormPercentStepBinding(@NonNull HorizontalScrollView rootView, @NonNull Chip equal,
                                   @NonNull Chip minus1, @NonNull Chip minus5, @NonNull Chip plus1, @NonNull Chip plus5,
                                   @NonNull LinearLayout pricesContainer) {
        this.rootView = rootView;
        this.equal = equal;
        this.minus1 = minus1;
        this.minus5 = minus5;
        this.plus1 = plus1;
        this.plus5 = plus5;
        this.pricesContainer = pricesContainer;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FormPercentStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout's root gets no parent-derived layout params and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormPercentStepBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater uses parent only for layout params. Attaching is
        // done by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_form_percent_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormPercentStepBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out leaves id naming the
        // first missing view; e.g. if minus5 is absent, equal and minus1 were found and id holds
        // R.id.minus5.
        missingId: {
            id = R.id.equal;
            Chip equal = ViewBindings.findChildViewById(rootView, id);
            if (equal == null) {
                break missingId;
            }

            id = R.id.minus1;
            Chip minus1 = ViewBindings.findChildViewById(rootView, id);
            if (minus1 == null) {
                break missingId;
            }

            id = R.id.minus5;
            Chip minus5 = ViewBindings.findChildViewById(rootView, id);
            if (minus5 == null) {
                break missingId;
            }

            id = R.id.plus1;
            Chip plus1 = ViewBindings.findChildViewById(rootView, id);
            if (plus1 == null) {
                break missingId;
            }

            id = R.id.plus5;
            Chip plus5 = ViewBindings.findChildViewById(rootView, id);
            if (plus5 == null) {
                break missingId;
            }

            id = R.id.prices_container;
            LinearLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
            if (pricesContainer == null) {
                break missingId;
            }

            // Reached only when all six children exist.
            return new FormPercentStepBinding((HorizontalScrollView) rootView, equal, minus1,
                    minus5, plus1, plus5, pricesContainer);
        }
        // Turns the ID into its resource name, in package:type/entry form, for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
