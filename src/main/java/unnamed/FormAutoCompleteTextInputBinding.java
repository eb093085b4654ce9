/*
 * Binds layout_form_autocomplete_text_input, whose root must be a LinearLayout, to typed fields
 * for its edit text, input layout and suggestions list. Both inflate overloads end in bind, which
 * looks up each child once by id and throws when one is missing. Because the constructor is
 * private and only bind calls it, a constructed binding always holds all three views.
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

/** Binds layout_form_autocomplete_text_input. */
public final class FormAutoCompleteTextInputBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.zalveria.android.util.view.TTEditText editText;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerSuggestions;

    private FormAutoCompleteTextInputBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.zalveria.android.util.view.TTEditText editText, @NonNull com.google.android.material.textfield.TextInputLayout textInputLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerSuggestions) {
        this.rootView = rootView;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
        this.recyclerSuggestions = recyclerSuggestions;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormAutoCompleteTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormAutoCompleteTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand afterwards, so bind receives the
        // layout's own root rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.layout_form_autocomplete_text_input, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormAutoCompleteTextInputBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's children and their descendants, not the root
        // itself.
        com.zalveria.android.util.view.TTEditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
        if (editText == null) {
            // getResourceName gives the fully qualified name, of the form package:id/edit_text, so
            // the failure says which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.edit_text)));
        }
        com.google.android.material.textfield.TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, R.id.text_input_layout);
        if (textInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_input_layout)));
        }
        androidx.recyclerview.widget.RecyclerView recyclerSuggestions = ViewBindings.findChildViewById(rootView, R.id.recycler_suggestions);
        if (recyclerSuggestions == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_suggestions)));
        }
        // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
        return new FormAutoCompleteTextInputBinding((android.widget.LinearLayout) rootView, editText, textInputLayout, recyclerSuggestions);
    }
}
