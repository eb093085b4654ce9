/*
 * Wraps a single text output field of the order form, rooted at a TextInputLayout that is also
 * exposed as textInputLayout. inflate, with or without a parent, creates
 * layout_order_constructor_text_output without attaching it, attaches it only when asked, and
 * passes it to bind. bind resolves the text edit child and builds the binding from it and the
 * root.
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
/** Binds layout_order_constructor_text_output. */
public final class LayoutOrderConstructorTextOutputBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout rootView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText text;
    /**
     * The constructor receives the root twice, once as rootView and once as textInputLayout, so
     * both fields name one view.
     */
    private LayoutOrderConstructorTextOutputBinding(@NonNull com.google.android.material.textfield.TextInputLayout rootView, @NonNull com.google.android.material.textfield.TextInputLayout textInputLayout, @NonNull com.google.android.material.textfield.TextInputEditText text) {
        this.rootView = rootView;
        this.textInputLayout = textInputLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public com.google.android.material.textfield.TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderConstructorTextOutputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderConstructorTextOutputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_order_constructor_text_output, parent, false);
        // addView needs a non-null parent; attachToParent true with a null parent throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderConstructorTextOutputBinding bind(@NonNull View rootView) {
        // text is the only child looked up. When it is absent, the exception names R.id.text's
        // resource name.
        com.google.android.material.textfield.TextInputEditText text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text)));
        }
        // A root that is not a TextInputLayout throws ClassCastException here.
        return new LayoutOrderConstructorTextOutputBinding((com.google.android.material.textfield.TextInputLayout) rootView, (com.google.android.material.textfield.TextInputLayout) rootView, text);
    }
}
