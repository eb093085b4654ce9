/*
 * Holds typed references to the views of the fragment_totp_setup layout, each looked up once by id
 * so callers skip repeated searches. inflate builds the layout and passes its root to bind. bind
 * looks up each required view under that root in a fixed order. It then either builds the binding
 * through the private constructor or throws NullPointerException naming the first id it could not
 * find. getRoot returns the ConstraintLayout the views were found under.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;

public final class TotpSetupBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot as ViewBinding
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set from the view with id btn_copy; like every view field below, it is never null once bind
     * returns, because bind throws instead of building a binding with a missing view.
     */
    @NonNull
    public final ImageView btnCopy;

    @NonNull
    public final ImageView btnInstallGoogle;

    @NonNull
    public final ImageView btnInstallMicrosoft;

    @NonNull
    public final ImageView btnOpen;

    @NonNull
    public final ImageView btnScan;

    /**
     * Declared as MaterialButton, so the view with id button_next must be of that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final MaterialButton buttonNext;

    /**
     * card1 to card3 are the three MaterialCardView views looked up by ids card1, card2 and card3.
     */
    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final MaterialCardView card3;

    /**
     * Input field bound from id editText; the TextInputLayout from id text_input_layout is held in
     * its own separate field.
     */
    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final ImageView imageLock;

    /**
     * Two LinearLayout containers bound by their own ids; the image and text views near them in
     * the layout are looked up and stored separately.
     */
    @NonNull
    public final LinearLayout installGoogle;

    @NonNull
    public final LinearLayout installMicrosoft;

    @NonNull
    public final TextView step2;

    @NonNull
    public final TextView step3;

    @NonNull
    public final LinearLayout stepCopy;

    @NonNull
    public final TextView stepOne;

    @NonNull
    public final LinearLayout stepOpen;

    @NonNull
    public final LinearLayout stepScan;

    @NonNull
    public final TextView textCopy;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final TextView textInstallGoogle;

    @NonNull
    public final TextView textInstallMicrosoft;

    @NonNull
    public final TextView textOpen;

    @NonNull
    public final TextView textScan;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView titleConfirm;

    @NonNull
    public final TextView titleInstall;

    @NonNull
    public final TextView titleSetup;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor just stores them.
     */
    private TotpSetupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCopy,
            @NonNull ImageView btnInstallGoogle, @NonNull ImageView btnInstallMicrosoft,
            @NonNull ImageView btnOpen, @NonNull ImageView btnScan,
            @NonNull MaterialButton buttonNext, @NonNull MaterialCardView card1,
            @NonNull MaterialCardView card2, @NonNull MaterialCardView card3,
            @NonNull TextInputEditText editText, @NonNull ImageView imageLock,
            @NonNull LinearLayout installGoogle, @NonNull LinearLayout installMicrosoft,
            @NonNull TextView step2, @NonNull TextView step3, @NonNull LinearLayout stepCopy,
            @NonNull TextView stepOne, @NonNull LinearLayout stepOpen, @NonNull LinearLayout stepScan,
            @NonNull TextView textCopy, @NonNull TextInputLayout textInputLayout,
            @NonNull TextView textInstallGoogle, @NonNull TextView textInstallMicrosoft,
            @NonNull TextView textOpen, @NonNull TextView textScan, @NonNull TextView textTitle,
            @NonNull TextView titleConfirm, @NonNull TextView titleInstall,
            @NonNull TextView titleSetup) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnInstallGoogle = btnInstallGoogle;
        this.btnInstallMicrosoft = btnInstallMicrosoft;
        this.btnOpen = btnOpen;
        this.btnScan = btnScan;
        this.buttonNext = buttonNext;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.editText = editText;
        this.imageLock = imageLock;
        this.installGoogle = installGoogle;
        this.installMicrosoft = installMicrosoft;
        this.step2 = step2;
        this.step3 = step3;
        this.stepCopy = stepCopy;
        this.stepOne = stepOne;
        this.stepOpen = stepOpen;
        this.stepScan = stepScan;
        this.textCopy = textCopy;
        this.textInputLayout = textInputLayout;
        this.textInstallGoogle = textInstallGoogle;
        this.textInstallMicrosoft = textInstallMicrosoft;
        this.textOpen = textOpen;
        this.textScan = textScan;
        this.textTitle = textTitle;
        this.titleConfirm = titleConfirm;
        this.titleInstall = titleInstall;
        this.titleSetup = titleSetup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that was passed to bind, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static TotpSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root belongs to no view
        // group yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TotpSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When attachToParent is true the root is added
        // here with addView instead, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_totp_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding goes through bind, so an inflated layout that lacks any required id fails here
        // as well.
        return bind(root);
    }

    @NonNull
    public static TotpSetupBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // Every failed lookup breaks out of this labeled block, and only the full success path
        // returns from inside it. Reaching the code after the block therefore means id holds the
        // id of the first view that was not found.
        missingId: {
            // Lookups run in a fixed order, so when several views are absent only the first one in
            // this order is reported.
            id = R.id.btn_copy;
            ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_install_google;
            ImageView btnInstallGoogle = ViewBindings.findChildViewById(rootView, id);
            if (btnInstallGoogle == null) {
                break missingId;
            }

            id = R.id.btn_install_microsoft;
            ImageView btnInstallMicrosoft = ViewBindings.findChildViewById(rootView, id);
            if (btnInstallMicrosoft == null) {
                break missingId;
            }

            id = R.id.btn_open;
            ImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.btn_scan;
            ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.button_next;
            // findChildViewById is generic, so the assignment casts the found view; a view of
            // another class under this id raises ClassCastException rather than the missing-view
            // error.
            MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.card1;
            MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card2;
            MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.card3;
            MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.editText;
            // Same cast rule: the view under id editText must be a TextInputEditText, not just any
            // EditText.
            TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.image_lock;
            ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
            if (imageLock == null) {
                break missingId;
            }

            id = R.id.install_google;
            LinearLayout installGoogle = ViewBindings.findChildViewById(rootView, id);
            if (installGoogle == null) {
                break missingId;
            }

            id = R.id.install_microsoft;
            LinearLayout installMicrosoft = ViewBindings.findChildViewById(rootView, id);
            if (installMicrosoft == null) {
                break missingId;
            }

            id = R.id.step2;
            TextView step2 = ViewBindings.findChildViewById(rootView, id);
            if (step2 == null) {
                break missingId;
            }

            id = R.id.step3;
            TextView step3 = ViewBindings.findChildViewById(rootView, id);
            if (step3 == null) {
                break missingId;
            }

            id = R.id.step_copy;
            LinearLayout stepCopy = ViewBindings.findChildViewById(rootView, id);
            if (stepCopy == null) {
                break missingId;
            }

            id = R.id.step_one;
            TextView stepOne = ViewBindings.findChildViewById(rootView, id);
            if (stepOne == null) {
                break missingId;
            }

            id = R.id.step_open;
            LinearLayout stepOpen = ViewBindings.findChildViewById(rootView, id);
            if (stepOpen == null) {
                break missingId;
            }

            id = R.id.step_scan;
            LinearLayout stepScan = ViewBindings.findChildViewById(rootView, id);
            if (stepScan == null) {
                break missingId;
            }

            id = R.id.text_copy;
            TextView textCopy = ViewBindings.findChildViewById(rootView, id);
            if (textCopy == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            // Looked up from the same root as editText; the two are bound independently, and
            // nothing here checks that one contains the other.
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.text_install_google;
            TextView textInstallGoogle = ViewBindings.findChildViewById(rootView, id);
            if (textInstallGoogle == null) {
                break missingId;
            }

            id = R.id.text_install_microsoft;
            TextView textInstallMicrosoft = ViewBindings.findChildViewById(rootView, id);
            if (textInstallMicrosoft == null) {
                break missingId;
            }

            id = R.id.text_open;
            TextView textOpen = ViewBindings.findChildViewById(rootView, id);
            if (textOpen == null) {
                break missingId;
            }

            id = R.id.text_scan;
            TextView textScan = ViewBindings.findChildViewById(rootView, id);
            if (textScan == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.title_confirm;
            TextView titleConfirm = ViewBindings.findChildViewById(rootView, id);
            if (titleConfirm == null) {
                break missingId;
            }

            id = R.id.title_install;
            TextView titleInstall = ViewBindings.findChildViewById(rootView, id);
            if (titleInstall == null) {
                break missingId;
            }

            id = R.id.title_setup;
            // Last lookup; once it succeeds every local is non-null and the binding can be built.
            TextView titleSetup = ViewBindings.findChildViewById(rootView, id);
            if (titleSetup == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so bind on a root of another class
            // fails with ClassCastException only after every lookup has passed.
            return new TotpSetupBinding((ConstraintLayout) rootView, btnCopy, btnInstallGoogle,
                    btnInstallMicrosoft, btnOpen, btnScan, buttonNext, card1, card2, card3, editText,
                    imageLock, installGoogle, installMicrosoft, step2, step3, stepCopy, stepOne,
                    stepOpen, stepScan, textCopy, textInputLayout, textInstallGoogle,
                    textInstallMicrosoft, textOpen, textScan, textTitle, titleConfirm, titleInstall,
                    titleSetup);
        }
        // Converts the id recorded last into its full resource name, so the message names the view
        // rather than showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of both bind and inflate see this NullPointerException when the layout lacks a
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
