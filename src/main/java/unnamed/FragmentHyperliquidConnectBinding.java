/*
 * View binding for the fragment_hyperliquid_connect layout. The inflate overloads build the view
 * tree and pass it to bind. bind fetches each required child by ID in a fixed order, then either
 * returns a binding holding all of them or throws, naming the first one missing. The four state
 * containers and the progress bar are only exposed as fields, and nothing here changes their
 * visibility.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zalveria.android.R;

public final class FragmentHyperliquidConnectBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot; it is typed LinearLayout because bind casts the
     * supplied root to that class.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton buttonConnect;
    @NonNull
    public final MaterialButton buttonDisconnect;
    @NonNull
    public final TextInputEditText inputCredentialName;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * The four state containers are separate required views, and bind fails if any one of them is
     * absent from the layout.
     */
    @NonNull
    public final LinearLayout stateApprove;
    @NonNull
    public final LinearLayout stateConnect;
    @NonNull
    public final LinearLayout stateRegister;
    @NonNull
    public final LinearLayout stateSuccess;
    @NonNull
    public final TextView textWalletAddress;

    /**
     * Private, so every instance comes from bind after each view has been checked to be non-null.
     */
    private FragmentHyperliquidConnectBinding(@NonNull LinearLayout rootView,
                                              @NonNull MaterialButton buttonConnect,
                                              @NonNull MaterialButton buttonDisconnect,
                                              @NonNull TextInputEditText inputCredentialName,
                                              @NonNull ProgressBar progressBar,
                                              @NonNull LinearLayout stateApprove,
                                              @NonNull LinearLayout stateConnect,
                                              @NonNull LinearLayout stateRegister,
                                              @NonNull LinearLayout stateSuccess,
                                              @NonNull TextView textWalletAddress) {
        this.rootView = rootView;
        this.buttonConnect = buttonConnect;
        this.buttonDisconnect = buttonDisconnect;
        this.inputCredentialName = inputCredentialName;
        this.progressBar = progressBar;
        this.stateApprove = stateApprove;
        this.stateConnect = stateConnect;
        this.stateRegister = stateRegister;
        this.stateSuccess = stateSuccess;
        this.textWalletAddress = textWalletAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentHyperliquidConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the inflated tree stands alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHyperliquidConnectBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent is passed only so that the root's layout params are resolved against it;
        // attaching is done by hand below instead of by the inflater.
        View root = inflater.inflate(R.layout.fragment_hyperliquid_connect, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws only once the root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHyperliquidConnectBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so that when a lookup returns null it still holds
        // the failing ID for the error message below.
        int id = R.id.button_connect;
        // Lookups run in this fixed order, so when several views are missing the one reported is
        // the first one checked.
        MaterialButton buttonConnect = ViewBindings.findChildViewById(rootView, id);
        if (buttonConnect != null) {
            id = R.id.button_disconnect;
            MaterialButton buttonDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (buttonDisconnect != null) {
                id = R.id.input_credential_name;
                TextInputEditText inputCredentialName = ViewBindings.findChildViewById(rootView, id);
                if (inputCredentialName != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = R.id.state_approve;
                        LinearLayout stateApprove = ViewBindings.findChildViewById(rootView, id);
                        if (stateApprove != null) {
                            id = R.id.state_connect;
                            LinearLayout stateConnect = ViewBindings.findChildViewById(rootView, id);
                            if (stateConnect != null) {
                                id = R.id.state_register;
                                LinearLayout stateRegister = ViewBindings.findChildViewById(rootView, id);
                                if (stateRegister != null) {
                                    id = R.id.state_success;
                                    LinearLayout stateSuccess = ViewBindings.findChildViewById(rootView, id);
                                    if (stateSuccess != null) {
                                        id = R.id.text_wallet_address;
                                        TextView textWalletAddress = ViewBindings.findChildViewById(rootView, id);
                                        if (textWalletAddress != null) {
                                            // The cast requires the layout's root to be a
                                            // LinearLayout; any other root type throws
                                            // ClassCastException.
                                            return new FragmentHyperliquidConnectBinding((LinearLayout) rootView, buttonConnect, buttonDisconnect, inputCredentialName, progressBar, stateApprove, stateConnect, stateRegister, stateSuccess, textWalletAddress);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup has failed. For example, with state_register absent, id is
        // still R.id.state_register, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
