/*
 * View binding for the activity_pin_confirmation layout. inflate builds the views from the layout,
 * and bind looks up each required child by ID and stores it in a final field, so callers use this
 * object instead of searching for views themselves. bind checks the ten children in a fixed order
 * and stops at the first one it cannot find, throwing NullPointerException with that ID's resource
 * name. The root view must be a ConstraintLayout because bind casts it. All lookups happen once,
 * at construction, and the fields never change afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;

public final class PinConfirmationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final MaterialButton buttonClear;
    @NonNull
    public final MaterialButton buttonNext;
    @NonNull
    public final TextInputEditText editText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageView imageLock;
    @NonNull
    public final ProgressBar progress;
    /**
     * This is the top view of the inflated layout, not a child found by ID, and it is reachable
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final TextView textSummary;
    @NonNull
    public final TextView textTitle;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private PinConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomBar, @NonNull MaterialButton buttonClear, @NonNull MaterialButton buttonNext, @NonNull TextInputEditText editText, @NonNull TextView errorText, @NonNull ImageView imageLock, @NonNull ProgressBar progress, @NonNull TextInputLayout textInputLayout, @NonNull TextView textSummary, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.buttonClear = buttonClear;
        this.buttonNext = buttonNext;
        this.editText = editText;
        this.errorText = errorText;
        this.imageLock = imageLock;
        this.progress = progress;
        this.textInputLayout = textInputLayout;
        this.textSummary = textSummary;
        this.textTitle = textTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PinConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is always the layout
        // root and never the parent. The parent is still passed so the root gets layout params
        // suited to it, and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_pin_confirmation, parent, false);
        // attachToParent set to true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinConfirmationBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the missing
        // ID for the error below. Example: if bottom_bar and button_clear exist but button_next
        // does not, id is R.id.button_next when control falls out of the nest.
        int id = R.id.bottom_bar;
        // findChildViewById searches below rootView and returns null when no view has the ID,
        // which ends the chain.
        ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
        if (bottomBar != null) {
            id = R.id.button_clear;
            MaterialButton buttonClear = ViewBindings.findChildViewById(rootView, id);
            if (buttonClear != null) {
                id = R.id.button_next;
                MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
                if (buttonNext != null) {
                    id = R.id.editText;
                    TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
                    if (editText != null) {
                        id = R.id.errorText;
                        TextView errorText = ViewBindings.findChildViewById(rootView, id);
                        if (errorText != null) {
                            id = R.id.image_lock;
                            ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
                            if (imageLock != null) {
                                id = R.id.progress;
                                ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                                if (progress != null) {
                                    id = R.id.text_input_layout;
                                    TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (textInputLayout != null) {
                                        id = R.id.text_summary;
                                        TextView textSummary = ViewBindings.findChildViewById(rootView, id);
                                        if (textSummary != null) {
                                            id = R.id.text_title;
                                            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (textTitle != null) {
                                                // The cast needs rootView to be a ConstraintLayout;
                                                // any other root type throws ClassCastException
                                                // here.
                                                return new PinConfirmationBinding((ConstraintLayout) rootView, bottomBar, buttonClear, buttonNext, editText, errorText, imageLock, progress, textInputLayout, textSummary, textTitle);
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
        // getResourceName turns the numeric ID into its full resource name, so the error names the
        // view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
