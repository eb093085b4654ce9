/*
 * Binds the onboarding notification layout. Inflate builds the view tree, and bind finds the
 * button, header, text and an included notification layout by ID, binding the included layout
 * through NotificationBinding. If any view is absent, bind fails with the missing ID's resource
 * name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class OnboardingNotificationBinding implements ViewBinding {
    @NonNull
    public final MaterialButton buttonNext;
    @NonNull
    public final TextView header;
    /**
     * A binding for a nested layout, not a single view; that layout's own views are reached
     * through it.
     */
    @NonNull
    public final NotificationBinding notification;
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView text;

    private OnboardingNotificationBinding(@NonNull ScrollView rootView, @NonNull MaterialButton buttonNext,
                                          @NonNull TextView header, @NonNull NotificationBinding notification,
                                          @NonNull TextView text) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.header = header;
        this.notification = notification;
        this.text = text;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater takes only layout params from parent. Attaching is done below, and
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_onboarding_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingNotificationBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on a break it names the first missing view, e.g.
        // R.id.header when button_next exists but header does not.
        missingId: {
            id = R.id.button_next;
            MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.notification;
            // Looked up as a plain View and then handed to NotificationBinding.bind.
            View viewnotification = ViewBindings.findChildViewById(rootView, id);
            if (viewnotification == null) {
                break missingId;
            }
            // Runs before text is looked up, so any failure inside NotificationBinding.bind
            // surfaces ahead of a missing text view.
            NotificationBinding notification = NotificationBinding.bind(viewnotification);

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast needs the root to be a ScrollView; any other type throws
            // ClassCastException.
            return new OnboardingNotificationBinding((ScrollView) rootView, buttonNext, header,
                    notification, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
