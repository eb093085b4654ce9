/*
 * Wraps the layout_form_suggestion view, whose root is itself a Material chip. bind therefore
 * casts the given view once and returns it both as the root and as chip, with no child lookup.
 * Each inflate variant inflates without attaching, adds the view to parent itself only when
 * attachToParent is set, and ends in bind.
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

/** Binds layout_form_suggestion. */
public final class SuggestionBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.chip.Chip rootView;

    @NonNull
    public final com.google.android.material.chip.Chip chip;

    private SuggestionBinding(@NonNull com.google.android.material.chip.Chip rootView, @NonNull com.google.android.material.chip.Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    @NonNull
    public com.google.android.material.chip.Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout_ attributes on the chip's root tag are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the chip rather than the parent, while parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.layout_form_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionBinding bind(@NonNull View rootView) {
        // A root that is not a Chip throws ClassCastException here.
        return new SuggestionBinding((com.google.android.material.chip.Chip) rootView, (com.google.android.material.chip.Chip) rootView);
    }
}
