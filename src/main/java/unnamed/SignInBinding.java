/*
 * Binds the fragment_sign_in layout's views to typed, final fields. inflate creates the layout and
 * passes its root to bind. bind looks up eleven child views by id, throws on the first one that is
 * absent, and casts each to its field's type before calling the private constructor. The root, an
 * InterceptTouchEventFrameLayout, is both what getRoot returns and the parentFrame field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

/** Binding for fragment_sign_in: the views that SignInFragment and SignInObserver use. */
public final class SignInBinding implements ViewBinding {
    @NonNull
    private final InterceptTouchEventFrameLayout rootView;
    @NonNull
    public final Button btnResetPassword;
    @NonNull
    public final Button btnSignIn;
    @NonNull
    public final Button btnSignUp;
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final Button googleSignIn;
    @NonNull
    public final LinearLayout googleSignInContainer;
    @NonNull
    public final TextInputLayout layoutEmail;
    @NonNull
    public final TextInputLayout layoutPassword;
    /**
     * The root view itself rather than a child looked up by id; it is the same object as rootView.
     */
    @NonNull
    public final InterceptTouchEventFrameLayout parentFrame;
    @NonNull
    public final TextInputEditText password;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textTerms;

    private SignInBinding(@NonNull InterceptTouchEventFrameLayout rootView, @NonNull Button btnResetPassword,
            @NonNull Button btnSignIn, @NonNull Button btnSignUp, @NonNull TextInputEditText email,
            @NonNull Button googleSignIn, @NonNull LinearLayout googleSignInContainer,
            @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutPassword,
            @NonNull TextInputEditText password, @NonNull ProgressBar progressBar, @NonNull TextView textTerms) {
        this.rootView = rootView;
        this.btnResetPassword = btnResetPassword;
        this.btnSignIn = btnSignIn;
        this.btnSignUp = btnSignUp;
        this.email = email;
        this.googleSignIn = googleSignIn;
        this.googleSignInContainer = googleSignInContainer;
        this.layoutEmail = layoutEmail;
        this.layoutPassword = layoutPassword;
        this.parentFrame = rootView;
        this.password = password;
        this.progressBar = progressBar;
        this.textTerms = textTerms;
    }

    @Override
    @NonNull
    public InterceptTouchEventFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies the layout params; when
        // attachToParent is true the root is added explicitly, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInBinding bind(@NonNull View rootView) {
        // The order of these ids fixes each view's index in views, and the constructor call below
        // reads those views by position, so the two lists must change together.
        int[] ids = {R.id.btn_reset_password, R.id.btn_sign_in, R.id.btn_sign_up, R.id.email, R.id.google_sign_in,
            R.id.google_sign_in_container, R.id.layout_email, R.id.layout_password, R.id.password,
            R.id.progress_bar, R.id.text_terms};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first id that is not found, so only one missing view is reported even
            // when several are missing.
            if (views[i] == null) {
                // getResourceName turns the numeric id into its resource name for the exception
                // message.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast expects the type the layout declares for that id: views[3] is email and
        // views[8] is password. A view of another type throws ClassCastException here.
        return new SignInBinding((InterceptTouchEventFrameLayout) rootView, (Button) views[0], (Button) views[1],
            (Button) views[2], (TextInputEditText) views[3], (Button) views[4], (LinearLayout) views[5],
            (TextInputLayout) views[6], (TextInputLayout) views[7], (TextInputEditText) views[8],
            (ProgressBar) views[9], (TextView) views[10]);
    }
}
