/*
 * Wraps the alert-editing screen's layout and holds a reference to each required child view,
 * exposing them as final fields. Both inflate overloads end in bind, which looks up the views by
 * id in a fixed order and wraps the two included sub-layouts in their own bindings. An instance is
 * built only when every lookup succeeds. Otherwise lookup stops at the first absent id and a
 * NullPointerException naming that resource is thrown. The layout root must be a LinearLayout,
 * because bind casts it to one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;
import com.zalveria.android.util.view.TTEditText;

/**
 * Gives callers direct typed access to the screen's views so they need not call findViewById
 * again. Every field is assigned once in the constructor and cannot change afterwards.
 */
public final class AlertEditBinding implements ViewBinding {
    /**
     * This is the inflated layout root that getRoot returns, never the parent ViewGroup passed to
     * inflate.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView advAlertPromo;

    @NonNull
    public final ProgressBar alertProgress;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Holds the included background-restrictions layout as its own binding, so callers reach its
     * children through that object rather than through a raw View.
     */
    @NonNull
    public final BackgroundRestrictionsBinding backgroundRestrictions;

    @NonNull
    public final ImageView buttonHelpPersistent;

    @NonNull
    public final SwitchCompat checkboxPersistent;

    @NonNull
    public final InterceptTouchEventFrameLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TTEditText editTextAlertValue;

    @NonNull
    public final TextInputLayout editTextAlertValueContainer;

    @NonNull
    public final TextInputEditText editTextColor;

    @NonNull
    public final TextInputLayout editTextColorContainer;

    @NonNull
    public final TTEditText editTextExpiration;

    @NonNull
    public final TextInputLayout editTextExpirationContainer;

    @NonNull
    public final TTEditText editTextNote;

    @NonNull
    public final TextInputLayout editTextNoteContainer;

    @NonNull
    public final TTEditText editTextTicker;

    @NonNull
    public final TextInputLayout editTextTickerContainer;

    /**
     * The view with id percents_container is exposed through PercentsBinding, in the same way as
     * the background-restrictions include.
     */
    @NonNull
    public final PercentsBinding percentsContainer;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final TextView titlePersistent;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, after each argument has been found non-null.
     */
    private AlertEditBinding(@NonNull LinearLayout rootView, @NonNull TextView advAlertPromo,
                             @NonNull ProgressBar alertProgress, @NonNull AppBarLayout appBar,
                             @NonNull BackgroundRestrictionsBinding backgroundRestrictions,
                             @NonNull ImageView buttonHelpPersistent, @NonNull SwitchCompat checkboxPersistent,
                             @NonNull InterceptTouchEventFrameLayout container, @NonNull View divider,
                             @NonNull TTEditText editTextAlertValue,
                             @NonNull TextInputLayout editTextAlertValueContainer,
                             @NonNull TextInputEditText editTextColor,
                             @NonNull TextInputLayout editTextColorContainer,
                             @NonNull TTEditText editTextExpiration,
                             @NonNull TextInputLayout editTextExpirationContainer,
                             @NonNull TTEditText editTextNote,
                             @NonNull TextInputLayout editTextNoteContainer,
                             @NonNull TTEditText editTextTicker,
                             @NonNull TextInputLayout editTextTickerContainer,
                             @NonNull PercentsBinding percentsContainer, @NonNull NestedScrollView scroll,
                             @NonNull TextView titlePersistent, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.advAlertPromo = advAlertPromo;
        this.alertProgress = alertProgress;
        this.appBar = appBar;
        this.backgroundRestrictions = backgroundRestrictions;
        this.buttonHelpPersistent = buttonHelpPersistent;
        this.checkboxPersistent = checkboxPersistent;
        this.container = container;
        this.divider = divider;
        this.editTextAlertValue = editTextAlertValue;
        this.editTextAlertValueContainer = editTextAlertValueContainer;
        this.editTextColor = editTextColor;
        this.editTextColorContainer = editTextColorContainer;
        this.editTextExpiration = editTextExpiration;
        this.editTextExpirationContainer = editTextExpirationContainer;
        this.editTextNote = editTextNote;
        this.editTextNoteContainer = editTextNoteContainer;
        this.editTextTicker = editTextTicker;
        this.editTextTickerContainer = editTextTickerContainer;
        this.percentsContainer = percentsContainer;
        this.scroll = scroll;
        this.titlePersistent = titlePersistent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static AlertEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and then binds it; when attachToParent is true the root ends up as the
     * last child of parent.
     */
    @NonNull
    public static AlertEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Always passes false so that inflate returns the layout root itself, which bind needs.
        // With true it would return parent, and the cast and lookups would run on the wrong view.
        // Passing parent still lets the inflater build fitting layout params for the root.
        View root = inflater.inflate(R.layout.fragment_alert_edit, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflating, so callers that ask to attach must supply
            // a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view already inflated from this layout, for example one a fragment created.
     * Lookups search the descendants of rootView and run in the same order as the fields.
     */
    @NonNull
    public static AlertEditBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept for the error message.
        int id;
        // Every path that finds all views returns inside this block, so execution reaches the code
        // after it only through a break. For example, if container is absent, the lookups through
        // checkbox_persistent succeed, id is left as R.id.container, and the exception names that
        // resource.
        missingId: {
            id = R.id.adv_alert_promo;
            TextView advAlertPromo = ViewBindings.findChildViewById(rootView, id);
            if (advAlertPromo == null) {
                break missingId;
            }

            id = R.id.alert_progress;
            ProgressBar alertProgress = ViewBindings.findChildViewById(rootView, id);
            if (alertProgress == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.background_restrictions;
            View backgroundRestrictions = ViewBindings.findChildViewById(rootView, id);
            if (backgroundRestrictions == null) {
                break missingId;
            }
            // The nested binding is created right after its root is found. If a later lookup
            // fails, this binding is dropped along with everything else.
            BackgroundRestrictionsBinding backgroundRestrictionsBinding = BackgroundRestrictionsBinding.bind(backgroundRestrictions);

            id = R.id.button_help_persistent;
            ImageView buttonHelpPersistent = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelpPersistent == null) {
                break missingId;
            }

            id = R.id.checkbox_persistent;
            SwitchCompat checkboxPersistent = ViewBindings.findChildViewById(rootView, id);
            if (checkboxPersistent == null) {
                break missingId;
            }

            id = R.id.container;
            InterceptTouchEventFrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.edit_text_alert_value;
            TTEditText editTextAlertValue = ViewBindings.findChildViewById(rootView, id);
            if (editTextAlertValue == null) {
                break missingId;
            }

            id = R.id.edit_text_alert_value_container;
            TextInputLayout editTextAlertValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (editTextAlertValueContainer == null) {
                break missingId;
            }

            id = R.id.edit_text_color;
            TextInputEditText editTextColor = ViewBindings.findChildViewById(rootView, id);
            if (editTextColor == null) {
                break missingId;
            }

            id = R.id.edit_text_color_container;
            TextInputLayout editTextColorContainer = ViewBindings.findChildViewById(rootView, id);
            if (editTextColorContainer == null) {
                break missingId;
            }

            id = R.id.edit_text_expiration;
            TTEditText editTextExpiration = ViewBindings.findChildViewById(rootView, id);
            if (editTextExpiration == null) {
                break missingId;
            }

            id = R.id.edit_text_expiration_container;
            TextInputLayout editTextExpirationContainer = ViewBindings.findChildViewById(rootView, id);
            if (editTextExpirationContainer == null) {
                break missingId;
            }

            id = R.id.edit_text_note;
            TTEditText editTextNote = ViewBindings.findChildViewById(rootView, id);
            if (editTextNote == null) {
                break missingId;
            }

            id = R.id.edit_text_note_container;
            TextInputLayout editTextNoteContainer = ViewBindings.findChildViewById(rootView, id);
            if (editTextNoteContainer == null) {
                break missingId;
            }

            id = R.id.edit_text_ticker;
            TTEditText editTextTicker = ViewBindings.findChildViewById(rootView, id);
            if (editTextTicker == null) {
                break missingId;
            }

            id = R.id.edit_text_ticker_container;
            TextInputLayout editTextTickerContainer = ViewBindings.findChildViewById(rootView, id);
            if (editTextTickerContainer == null) {
                break missingId;
            }

            id = R.id.percents_container;
            View percentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (percentsContainer == null) {
                break missingId;
            }
            // Bound the same way as the background-restrictions include: the view is found first,
            // then handed to its own binding class.
            PercentsBinding percentsContainerBinding = PercentsBinding.bind(percentsContainer);

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.title_persistent;
            TextView titlePersistent = ViewBindings.findChildViewById(rootView, id);
            if (titlePersistent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded. The cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new AlertEditBinding((LinearLayout) rootView, advAlertPromo, alertProgress, appBar,
                    backgroundRestrictionsBinding, buttonHelpPersistent, checkboxPersistent, container,
                    divider, editTextAlertValue, editTextAlertValueContainer, editTextColor,
                    editTextColorContainer, editTextExpiration, editTextExpirationContainer, editTextNote,
                    editTextNoteContainer, editTextTicker, editTextTickerContainer, percentsContainerBinding,
                    scroll, titlePersistent, toolbar);
        }
        // Converts the numeric id into its package:type/entry resource name so the message names
        // the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
