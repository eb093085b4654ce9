/*
 * Binds the views of the password-reset layout to typed fields. inflate always inflates with
 * attachToRoot false, adds the root to the parent itself when asked, and then hands the root to
 * bind. bind looks up each required child by ID in a fixed order and throws NullPointerException
 * naming the first one it can't find. The root must be an InterceptTouchEventFrameLayout and fills
 * both rootView and parentFrame.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class FragmentPasswordResetBinding implements ViewBinding {
    @NonNull
    public final MaterialButton btnReset;
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final TextInputLayout layoutEmail;
    @NonNull
    public final ImageView logo;
    /**
     * Always the same instance as rootView, because bind passes the root view for both constructor
     * parameters.
     */
    @NonNull
    public final InterceptTouchEventFrameLayout parentFrame;
    @NonNull
    private final InterceptTouchEventFrameLayout rootView;
    @NonNull
    public final TextView passwordResetInstruction;
    @NonNull
    public final ProgressBar progressBar;

    private FragmentPasswordResetBinding(@NonNull InterceptTouchEventFrameLayout interceptTouchEventFrameLayout, @NonNull MaterialButton materialButton, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout, @NonNull ImageView imageView, @NonNull InterceptTouchEventFrameLayout parentFrame, @NonNull TextView textView, @NonNull ProgressBar progressBar) {
        this.rootView = interceptTouchEventFrameLayout;
        this.btnReset = materialButton;
        this.email = textInputEditText;
        this.layoutEmail = textInputLayout;
        this.logo = imageView;
        this.parentFrame = parentFrame;
        this.passwordResetInstruction = textView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FragmentPasswordResetBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so the exception below names the first
        // missing view rather than the last one tried.
        int i = R.id.btn_reset;
        MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.btn_reset);
        if (materialButton != null) {
            i = R.id.email;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(view, R.id.email);
            if (textInputEditText != null) {
                i = R.id.layout_email;
                TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, R.id.layout_email);
                if (textInputLayout != null) {
                    i = R.id.logo;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.logo);
                    if (imageView != null) {
                        // The root is cast only after the first four lookups succeed; a root of
                        // another type throws ClassCastException here instead of the missing-view
                        // error.
                        InterceptTouchEventFrameLayout interceptTouchEventFrameLayout = (InterceptTouchEventFrameLayout) view;
                        i = R.id.password_reset_instruction;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.password_reset_instruction);
                        if (textView != null) {
                            i = R.id.progress_bar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
                            if (progressBar != null) {
                                return new FragmentPasswordResetBinding(interceptTouchEventFrameLayout, materialButton, textInputEditText, textInputLayout, imageView, interceptTouchEventFrameLayout, textView, progressBar);
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returns null. If the button, field and input layout were found
        // but the logo was not, i is still R.id.logo, and the message ends with that ID's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent and no attach, the root's XML layout_ attributes produce no LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup while attachToRoot is false still lets the parent generate
        // LayoutParams for the root without adding it; attaching is done only by the explicit
        // addView below.
        View root = layoutInflater.inflate(R.layout.fragment_password_reset, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any attach, so a missing child throws while the root is already added to
        // viewGroup.
        return bind(root);
    }

    @Override
    @NonNull
    public InterceptTouchEventFrameLayout getRoot() {
        return this.rootView;
    }
}
