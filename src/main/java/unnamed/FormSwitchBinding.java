/*
 * Holds the views of an inflated form_switch layout: its FrameLayout root and the SwitchCompat
 * named checkbox. inflate creates the views and routes them through bind, the one place that
 * checks the required child and builds the holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;
/** Binds form_switch. */
public final class FormSwitchBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat checkbox;
    private FormSwitchBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.appcompat.widget.SwitchCompat checkbox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, so the layout's own root is returned;
        // attaching happens below on request, and attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.form_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormSwitchBinding bind(@NonNull View rootView) {
        // The switch is required; without it bind throws instead of returning a holder.
        androidx.appcompat.widget.SwitchCompat checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.checkbox)));
        }
        // A root that is not a FrameLayout fails this cast.
        return new FormSwitchBinding((android.widget.FrameLayout) rootView, checkbox);
    }
}
