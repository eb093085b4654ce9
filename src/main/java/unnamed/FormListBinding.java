/*
 * Wraps an inflated form_list layout, whose root is itself the TextInputLayout, together with its
 * list text view. inflate builds the views and passes them to bind, which checks the one required
 * child before building the holder.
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

/** Binds form_list. */
public final class FormListBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout rootView;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout listTextInputLayout;

    @NonNull
    public final android.widget.TextView listTextView;

    private FormListBinding(@NonNull com.google.android.material.textfield.TextInputLayout rootView, @NonNull com.google.android.material.textfield.TextInputLayout listTextInputLayout, @NonNull android.widget.TextView listTextView) {
        this.rootView = rootView;
        this.listTextInputLayout = listTextInputLayout;
        this.listTextView = listTextView;
    }

    @Override
    @NonNull
    public com.google.android.material.textfield.TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with false lets it supply layout params while the layout's own root is
        // returned; the root is attached only on request, and attachToParent with a null parent
        // throws.
        View root = inflater.inflate(R.layout.form_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormListBinding bind(@NonNull View rootView) {
        android.widget.TextView listTextView = ViewBindings.findChildViewById(rootView, R.id.list_text_view);
        if (listTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list_text_view)));
        }
        // Both root fields get the same view, so getRoot and listTextInputLayout are one object; a
        // root of another type fails the cast.
        return new FormListBinding((com.google.android.material.textfield.TextInputLayout) rootView, (com.google.android.material.textfield.TextInputLayout) rootView, listTextView);
    }
}
