/*
 * View binding for fragment_wallet_setup_purchase: inflate produces the layout, and bind resolves
 * its six required children by id into final fields rooted in a ScrollView. bind is the only
 * caller of the private constructor and stops at the first missing view, throwing a
 * NullPointerException that gives that view's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class WalletSetupPurchaseBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final MaterialButton buttonBuy;
    @NonNull
    public final MaterialButton buttonSkip;
    @NonNull
    public final FrameLayout frameWarning;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView textIntro;
    @NonNull
    public final TextView textWarning;

    private WalletSetupPurchaseBinding(
            @NonNull final ScrollView rootView,
            @NonNull final MaterialButton buttonBuy,
            @NonNull final MaterialButton buttonSkip,
            @NonNull final FrameLayout frameWarning,
            @NonNull final ProgressBar progress,
            @NonNull final TextView textIntro,
            @NonNull final TextView textWarning
    ) {
        this.rootView = rootView;
        this.buttonBuy = buttonBuy;
        this.buttonSkip = buttonSkip;
        this.frameWarning = frameWarning;
        this.progress = progress;
        this.textIntro = textIntro;
        this.textWarning = textWarning;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletSetupPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletSetupPurchaseBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Parent is passed only so its layout params apply; attachToRoot stays false so the
        // inflated root, not the parent, is returned and later given to bind.
        View root = inflater.inflate(R.layout.fragment_wallet_setup_purchase, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletSetupPurchaseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Each failed check breaks here with id set to the missing view's id; success returns from
        // inside the block.
        missingId: {
            // Order matters for the message: if button_buy and text_warning are both missing,
            // button_buy is the one reported.
            id = R.id.button_buy;
            MaterialButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
            if (buttonBuy == null) {
                break missingId;
            }

            id = R.id.button_skip;
            MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
            if (buttonSkip == null) {
                break missingId;
            }

            id = R.id.frame_warning;
            FrameLayout frameWarning = ViewBindings.findChildViewById(rootView, id);
            if (frameWarning == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.text_intro;
            TextView textIntro = ViewBindings.findChildViewById(rootView, id);
            if (textIntro == null) {
                break missingId;
            }

            id = R.id.text_warning;
            TextView textWarning = ViewBindings.findChildViewById(rootView, id);
            if (textWarning == null) {
                break missingId;
            }

            return new WalletSetupPurchaseBinding((ScrollView) rootView, buttonBuy, buttonSkip,
                    frameWarning, progress, textIntro, textWarning);
        }
        // Resolves id to its full resource name for the message; this runs only after a lookup has
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
