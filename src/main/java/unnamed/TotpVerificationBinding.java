/*
 * Wraps the views of the totp_verification layout in one typed holder. The inflate overloads both
 * end in bind, which looks up each required child by id in a fixed order and builds the holder
 * only when all seven are found. Otherwise it throws, naming the first id it could not find. The
 * root view is kept twice, as rootView for getRoot and as the public parentFrame, so the same
 * frame is reachable under both names.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds typed references to the views of the totp_verification layout (the two-factor code
 * screen); bind throws if any of them is absent.
 */
public final class TotpVerificationBinding implements ViewBinding {
    @NonNull
    private final InterceptTouchEventFrameLayout rootView;

    @NonNull
    public final MaterialButton btnSend;

    @NonNull
    public final TextInputEditText code;

    @NonNull
    public final TextView email;

    @NonNull
    public final TextView help;

    @NonNull
    public final TextInputLayout layoutCode;

    /**
     * Holds the same object as rootView, so changes through either name affect the one root frame.
     */
    @NonNull
    public final InterceptTouchEventFrameLayout parentFrame;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView version;

    /**
     * Private, so every instance comes from bind and has every field non-null.
     */
    private TotpVerificationBinding(@NonNull InterceptTouchEventFrameLayout rootView, @NonNull MaterialButton btnSend,
            @NonNull TextInputEditText code, @NonNull TextView email, @NonNull TextView help, @NonNull TextInputLayout layoutCode,
            @NonNull ProgressBar progressBar, @NonNull TextView version) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.code = code;
        this.email = email;
        this.help = help;
        this.layoutCode = layoutCode;
        this.parentFrame = rootView;
        this.progressBar = progressBar;
        this.version = version;
    }

    @Override
    @NonNull
    public InterceptTouchEventFrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent from which to build the root's layout params.
     */
    @NonNull
    public static TotpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TotpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated detached, even when a parent is given. With attachToRoot
        // true, the inflater would return the parent, and bind would then receive the parent
        // instead of the layout's root. Passing the parent still lets it supply layout params.
        View root = inflater.inflate(R.layout.totp_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TotpVerificationBinding bind(@NonNull View rootView) {
        // id always holds the view currently being looked up, so when the block is left early it
        // names the first missing view.
        int id = R.id.btn_send;
        // Any lookup that returns null breaks out of this labelled block and skips the
        // constructor, going straight to the throw below.
        missingId: {
            MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) break missingId;
            id = R.id.code;
            TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) break missingId;
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) break missingId;
            id = R.id.help;
            TextView help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) break missingId;
            id = R.id.layout_code;
            TextInputLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCode == null) break missingId;
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) break missingId;
            // The cast requires the layout's root to be an InterceptTouchEventFrameLayout; any
            // other root type throws ClassCastException here.
            return new TotpVerificationBinding((InterceptTouchEventFrameLayout) rootView, btnSend, code, email,
                    help, layoutCode, progressBar, version);
        }
        // getResourceName gives the full package:type/name form. For example, if the code field is
        // missing, the message ends in the package name followed by :id/code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
