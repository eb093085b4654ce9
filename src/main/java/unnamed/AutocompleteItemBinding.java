/*
 * Wraps the item_autocomplete_text layout, whose root is a FrameLayout holding one Chip, so
 * callers reach the chip through a typed field instead of looking it up themselves. Both inflate
 * overloads end in bind, which finds the chip by id and builds the binding, and getRoot hands back
 * the FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.zalveria.android.R;

public final class AutocompleteItemBinding implements ViewBinding {
    @NonNull
    public final Chip chip;
    @NonNull
    private final FrameLayout rootView;

    private AutocompleteItemBinding(@NonNull FrameLayout frameLayout, @NonNull Chip chip) {
        this.rootView = frameLayout;
        this.chip = chip;
    }

    @NonNull
    public static AutocompleteItemBinding bind(@NonNull View view) {
        // findChildViewById searches the views under the given root, not the root itself, so a
        // null here means the layout has no view with R.id.chip.
        Chip chip = ViewBindings.findChildViewById(view, R.id.chip);
        if (chip != null) {
            // The cast requires the layout's top view to be a FrameLayout; any other root type
            // throws ClassCastException.
            return new AutocompleteItemBinding((FrameLayout) view, chip);
        }
        // The message carries the resource name of R.id.chip rather than its raw int id, so the
        // missing view can be identified from the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.chip)));
    }

    @NonNull
    public static AutocompleteItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams, so whoever adds
        // the view later must supply them.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AutocompleteItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated detached, so the parent only supplies layout params. Attaching happens
        // below and only when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.item_autocomplete_text, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
