/*
 * Wraps a date field whose root view is itself the TextInputLayout. Both inflate overloads end in
 * bind. The one-argument form passes a null parent and no attach; the other inflates
 * layout_order_constructor_date detached and adds it to the parent when asked. bind needs only the
 * date edit text to exist.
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
/** Binds layout_order_constructor_date. */
public final class LayoutOrderConstructorDateBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout rootView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout dateTextInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText date;
    /**
     * rootView and dateTextInputLayout are the same object, so either field reaches the layout.
     */
    private LayoutOrderConstructorDateBinding(@NonNull com.google.android.material.textfield.TextInputLayout rootView, @NonNull com.google.android.material.textfield.TextInputLayout dateTextInputLayout, @NonNull com.google.android.material.textfield.TextInputEditText date) {
        this.rootView = rootView;
        this.dateTextInputLayout = dateTextInputLayout;
        this.date = date;
    }

    @Override
    @NonNull
    public com.google.android.material.textfield.TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderConstructorDateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderConstructorDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_order_constructor_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderConstructorDateBinding bind(@NonNull View rootView) {
        // Only the date child is looked up; a missing one throws with its resource name.
        com.google.android.material.textfield.TextInputEditText date = ViewBindings.findChildViewById(rootView, R.id.date);
        if (date == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.date)));
        }
        // The root is cast twice to the same type, once for the root and once for the layout
        // field. A root of another type throws ClassCastException.
        return new LayoutOrderConstructorDateBinding((com.google.android.material.textfield.TextInputLayout) rootView, (com.google.android.material.textfield.TextInputLayout) rootView, date);
    }
}
