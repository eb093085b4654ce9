/*
 * View binding that inflates the fragment_totp_setup_verification layout and exposes its root
 * ConstraintLayout and ten required child views as typed fields. inflate builds the view tree
 * without attaching it, adds it to the parent only when asked, and passes the root to bind. bind
 * finds each child by ID and either returns a complete binding or throws, naming the first ID it
 * could not find.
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

/**
 * Every field is final and non-null once bind succeeds, so a binding never holds only some of the
 * views.
 */
public final class TotpDisableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final MaterialButton buttonNext;
    @NonNull
    public final TextInputEditText editText;
    @NonNull
    public final ImageView imageLock;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final TextView textSummary;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textWarning;

    private TotpDisableBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomBar, @NonNull MaterialButton buttonNext, @NonNull TextInputEditText editText, @NonNull ImageView imageLock, @NonNull ImageView logo, @NonNull ProgressBar progress, @NonNull TextInputLayout textInputLayout, @NonNull TextView textSummary, @NonNull TextView textTitle, @NonNull TextView textWarning) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.buttonNext = buttonNext;
        this.editText = editText;
        this.imageLock = imageLock;
        this.logo = logo;
        this.progress = progress;
        this.textInputLayout = textInputLayout;
        this.textSummary = textSummary;
        this.textTitle = textTitle;
        this.textWarning = textWarning;
    }

    @NonNull
    public static TotpDisableBinding bind(@NonNull View view) {
        int i = R.id.bottom_bar;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.button_next;
            MaterialButton materialButton = ViewBindings.findChildViewById(view, i);
            if (materialButton != null) {
                i = R.id.editText;
                TextInputEditText textInputEditText = ViewBindings.findChildViewById(view, i);
                if (textInputEditText != null) {
                    i = R.id.image_lock;
                    ImageView imageView = ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.logo;
                        ImageView imageView2 = ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.progress;
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                            if (progressBar != null) {
                                i = R.id.text_input_layout;
                                TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, i);
                                if (textInputLayout != null) {
                                    i = R.id.text_summary;
                                    TextView textView = ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.text_title;
                                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.text_warning;
                                            TextView textView3 = ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                // The view given to bind becomes the root and is
                                                // cast to ConstraintLayout, so a root of any other
                                                // type makes bind throw ClassCastException rather
                                                // than the missing-view error.
                                                return new TotpDisableBinding((ConstraintLayout) view, constraintLayout, materialButton, textInputEditText, imageView, imageView2, progressBar, textInputLayout, textView, textView2, textView3);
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
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. A missing view therefore ends in an exception and never in a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TotpDisableBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand that inflates with no parent and no attaching, so the root gets no layout
        // params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TotpDisableBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only to build layout params. Attaching is left to the explicit
        // addView below, so bind always receives the inflated view itself and not the parent.
        View root = layoutInflater.inflate(R.layout.fragment_totp_setup_verification, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
