/*
 * View binding for layout_order_constructor_text_input. The inflated root must be a
 * TextInputLayout, which is exposed both as rootView and as textInputLayout, and its child with id
 * text must be a TTEditText. inflate creates the view unattached, optionally adds it to the
 * parent, then hands it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.view.TTEditText;

public final class OrderConstructorTextInputBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;
    @NonNull
    public final TTEditText text;
    @NonNull
    public final TextInputLayout textInputLayout;

    private OrderConstructorTextInputBinding(@NonNull TextInputLayout rootView, @NonNull TTEditText text, @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.text = text;
        this.textInputLayout = textInputLayout;
    }

    @NonNull
    @Override
    public TextInputLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OrderConstructorTextInputBinding bind(@NonNull View view) {
        int id = R.id.text;
        TTEditText editText = ViewBindings.findChildViewById(view, id);
        // A missing text child falls through to the NullPointerException that names that id.
        if (editText != null) {
            // A root of any other type throws ClassCastException here.
            TextInputLayout textInputLayout = (TextInputLayout) view;
            return new OrderConstructorTextInputBinding(textInputLayout, editText, textInputLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static OrderConstructorTextInputBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OrderConstructorTextInputBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only lends layout parameters. attachToParent true
        // requires a non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.layout_order_constructor_text_input, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
