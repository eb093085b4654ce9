/*
 * Binds the fragment_wallet_setup_security layout to typed fields: a ScrollView root plus thirteen
 * child views. inflate creates the view tree and calls bind. bind looks up every child by id and
 * calls the private constructor only when all are found. Otherwise, it throws with the missing
 * id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class WalletSetupSecurityBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is reachable only through getRoot and is never looked up by
     * id.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final MaterialButton buttonSetupPin;
    @NonNull
    public final MaterialButton buttonSkip;
    /**
     * editTextPin and pinContainer are separate fields with separate ids, and the same holds for
     * editTextRepeatPin and repeatPinContainer.
     */
    @NonNull
    public final TextInputEditText editTextPin;
    @NonNull
    public final TextInputEditText editTextRepeatPin;
    @NonNull
    public final ImageView fingerprintSetupIcon;
    @NonNull
    public final SwitchCompat fingerprintSetupSwitch;
    @NonNull
    public final TextView fingerprintSetupText;
    /**
     * A ConstraintLayout Group is itself a View in the tree, so it is found like the other views
     * even though it draws nothing.
     */
    @NonNull
    public final Group groupFingerprint;
    /**
     * Typed as InterceptTouchEventFrameLayout, so the layout must use that class at this id or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final InterceptTouchEventFrameLayout interceptContainer;
    @NonNull
    public final TextInputLayout pinContainer;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextInputLayout repeatPinContainer;
    @NonNull
    public final TextView text;

    /**
     * Reached only from bind, once every reference has been found non-null.
     */
    private WalletSetupSecurityBinding(
            @NonNull ScrollView rootView,
            @NonNull MaterialButton buttonSetupPin,
            @NonNull MaterialButton buttonSkip,
            @NonNull TextInputEditText editTextPin,
            @NonNull TextInputEditText editTextRepeatPin,
            @NonNull ImageView fingerprintSetupIcon,
            @NonNull SwitchCompat fingerprintSetupSwitch,
            @NonNull TextView fingerprintSetupText,
            @NonNull Group groupFingerprint,
            @NonNull InterceptTouchEventFrameLayout interceptContainer,
            @NonNull TextInputLayout pinContainer,
            @NonNull ProgressBar progress,
            @NonNull TextInputLayout repeatPinContainer,
            @NonNull TextView text
    ) {
        this.rootView = rootView;
        this.buttonSetupPin = buttonSetupPin;
        this.buttonSkip = buttonSkip;
        this.editTextPin = editTextPin;
        this.editTextRepeatPin = editTextRepeatPin;
        this.fingerprintSetupIcon = fingerprintSetupIcon;
        this.fingerprintSetupSwitch = fingerprintSetupSwitch;
        this.fingerprintSetupText = fingerprintSetupText;
        this.groupFingerprint = groupFingerprint;
        this.interceptContainer = interceptContainer;
        this.pinContainer = pinContainer;
        this.progress = progress;
        this.repeatPinContainer = repeatPinContainer;
        this.text = text;
    }

    /**
     * Narrows the return type to ScrollView so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attach, so the root gets no parent-based layout
     * params.
     */
    @NonNull
    public static WalletSetupSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletSetupSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so inflate returns the new root, not parent; attaching happens
        // separately below, and only when requested.
        View root = inflater.inflate(R.layout.fragment_wallet_setup_security, parent, false);
        // A null parent together with attachToParent true ends in NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletSetupSecurityBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the message below names the first id that failed.
        int id;
        // All lookups sit in this labeled block: the only normal exit is the return, and each
        // break lands on the throw.
        missingId: {
            id = R.id.button_setup_pin;
            // The first lookup. The order of these lookups decides which missing view is reported
            // when several are absent.
            MaterialButton buttonSetupPin = ViewBindings.findChildViewById(rootView, id);
            if (buttonSetupPin == null) {
                break missingId;
            }

            id = R.id.button_skip;
            MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
            if (buttonSkip == null) {
                break missingId;
            }

            id = R.id.edit_text_pin;
            TextInputEditText editTextPin = ViewBindings.findChildViewById(rootView, id);
            if (editTextPin == null) {
                break missingId;
            }

            id = R.id.edit_text_repeat_pin;
            TextInputEditText editTextRepeatPin = ViewBindings.findChildViewById(rootView, id);
            if (editTextRepeatPin == null) {
                break missingId;
            }

            id = R.id.fingerprint_setup_icon;
            ImageView fingerprintSetupIcon = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintSetupIcon == null) {
                break missingId;
            }

            id = R.id.fingerprint_setup_switch;
            SwitchCompat fingerprintSetupSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintSetupSwitch == null) {
                break missingId;
            }

            id = R.id.fingerprint_setup_text;
            TextView fingerprintSetupText = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintSetupText == null) {
                break missingId;
            }

            id = R.id.group_fingerprint;
            Group groupFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (groupFingerprint == null) {
                break missingId;
            }

            id = R.id.intercept_container;
            InterceptTouchEventFrameLayout interceptContainer = ViewBindings.findChildViewById(rootView, id);
            if (interceptContainer == null) {
                break missingId;
            }

            id = R.id.pin_container;
            TextInputLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
            if (pinContainer == null) {
                break missingId;
            }

            // The progress id is searched only under this root, so a view with the same id
            // elsewhere in the window does not interfere.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.repeat_pin_container;
            TextInputLayout repeatPinContainer = ViewBindings.findChildViewById(rootView, id);
            if (repeatPinContainer == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ScrollView, even
            // after every child was found.
            return new WalletSetupSecurityBinding(
                    (ScrollView) rootView,
                    buttonSetupPin,
                    buttonSkip,
                    editTextPin,
                    editTextRepeatPin,
                    fingerprintSetupIcon,
                    fingerprintSetupSwitch,
                    fingerprintSetupText,
                    groupFingerprint,
                    interceptContainer,
                    pinContainer,
                    progress,
                    repeatPinContainer,
                    text);
        }
        // Converts the numeric id to its resource name, so the NullPointerException message names
        // the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
