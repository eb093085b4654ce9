/*
 * Binds the form_decimal layout, whose root must be a LinearLayout, to typed fields for the colour
 * indicator, the decimal edit text and its surrounding input layout. inflate builds the view tree
 * and passes it to bind. bind looks up each child by id and throws as soon as one is missing, so a
 * binding exists only when all three views are present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/** Binds form_decimal. */
public final class DecimalBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView colorIndicator;

    @NonNull
    public final com.zalveria.android.util.view.TTEditText decimal;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout decimalTextInputLayout;

    private DecimalBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView colorIndicator, @NonNull com.zalveria.android.util.view.TTEditText decimal, @NonNull com.google.android.material.textfield.TextInputLayout decimalTextInputLayout) {
        this.rootView = rootView;
        this.colorIndicator = colorIndicator;
        this.decimal = decimal;
        this.decimalTextInputLayout = decimalTextInputLayout;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DecimalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DecimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params; the root is added by hand
        // below, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.form_decimal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DecimalBinding bind(@NonNull View rootView) {
        // Each failed lookup throws a NullPointerException carrying the missing id's resource name
        // instead of returning a partial binding.
        android.widget.ImageView colorIndicator = ViewBindings.findChildViewById(rootView, R.id.color_indicator);
        if (colorIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.color_indicator)));
        }
        com.zalveria.android.util.view.TTEditText decimal = ViewBindings.findChildViewById(rootView, R.id.decimal);
        if (decimal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.decimal)));
        }
        com.google.android.material.textfield.TextInputLayout decimalTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.decimal_text_input_layout);
        if (decimalTextInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.decimal_text_input_layout)));
        }
        // The root is cast to LinearLayout, so binding a root of another type throws
        // ClassCastException.
        return new DecimalBinding((android.widget.LinearLayout) rootView, colorIndicator, decimal, decimalTextInputLayout);
    }
}
