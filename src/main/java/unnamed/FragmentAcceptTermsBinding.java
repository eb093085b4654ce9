/*
 * View binding for the fragment_accept_terms layout. bind looks up each required child by ID and
 * stops at the first one that is missing, while the inflate overloads inflate the layout and then
 * bind it. The root is an InterceptTouchEventFrameLayout that is also exposed as parentFrame, so
 * both fields hold the same view.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class FragmentAcceptTermsBinding implements ViewBinding {
    @NonNull
    public final MaterialButton btnSend;
    @NonNull
    public final TextView help;
    @NonNull
    public final ImageView logo;
    @NonNull
    private final InterceptTouchEventFrameLayout rootView;
    @NonNull
    public final InterceptTouchEventFrameLayout parentFrame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatCheckBox termsCheckbox;
    @NonNull
    public final TextView termsInstruction;
    @NonNull
    public final TextView version;

    private FragmentAcceptTermsBinding(@NonNull InterceptTouchEventFrameLayout rootView, @NonNull MaterialButton btnSend, @NonNull TextView help, @NonNull ImageView logo, @NonNull InterceptTouchEventFrameLayout proportionalFrame, @NonNull ProgressBar progressBar, @NonNull AppCompatCheckBox termsCheckbox, @NonNull TextView termsInstruction, @NonNull TextView version) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.help = help;
        this.logo = logo;
        this.parentFrame = proportionalFrame;
        this.progressBar = progressBar;
        this.termsCheckbox = termsCheckbox;
        this.termsInstruction = termsInstruction;
        this.version = version;
    }

    @NonNull
    public static FragmentAcceptTermsBinding bind(@NonNull View rootView) {
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception below can name that exact view; for example, if logo is absent, i is R.id.logo
        // when the nesting unwinds.
        int i = R.id.btn_send;
        MaterialButton btnSend = ViewBindings.findChildViewById(rootView, i);
        if (btnSend != null) {
            i = R.id.help;
            TextView help = ViewBindings.findChildViewById(rootView, i);
            if (help != null) {
                i = R.id.logo;
                ImageView logo = ViewBindings.findChildViewById(rootView, i);
                if (logo != null) {
                    // The root itself must be an InterceptTouchEventFrameLayout; a root of any
                    // other type throws ClassCastException here, before the remaining lookups run
                    // and before the missing-view exception could be reached.
                    InterceptTouchEventFrameLayout proportionalFrame = (InterceptTouchEventFrameLayout) rootView;
                    i = R.id.progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, i);
                    if (progressBar != null) {
                        i = R.id.terms_checkbox;
                        AppCompatCheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, i);
                        if (termsCheckbox != null) {
                            i = R.id.terms_instruction;
                            TextView termsInstruction = ViewBindings.findChildViewById(rootView, i);
                            if (termsInstruction != null) {
                                i = R.id.version;
                                TextView version = ViewBindings.findChildViewById(rootView, i);
                                if (version != null) {
                                    return new FragmentAcceptTermsBinding(proportionalFrame, btnSend, help, logo, proportionalFrame, progressBar, termsCheckbox, termsInstruction, version);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; the message appends the
        // resource name of that ID, resolved through the root view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a view that has no parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view; when attachToParent is true the root is added
        // afterwards with addView, so that case requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_accept_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public InterceptTouchEventFrameLayout getRoot() {
        return this.rootView;
    }
}
