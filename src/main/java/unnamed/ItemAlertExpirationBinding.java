/*
 * Typed holder for the views of the item_alert_expiration layout. inflate builds the view tree and
 * always hands it to bind, which looks up the check icon, promo badge and text children by ID and
 * wraps them together with the root. The binding keeps no other state, so one instance serves for
 * as long as the inflated view lives.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemAlertExpirationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView promoBadge;
    @NonNull
    public final TextView text;
    private ItemAlertExpirationBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootView = constraintLayout;
        this.checkIcon = imageView;
        this.promoBadge = imageView2;
        this.text = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAlertExpirationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemAlertExpirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters from it; attaching
        // is left to the next step, and attachToParent with a null parent throws a
        // NullPointerException at addView.
        View view = inflater.inflate(R.layout.item_alert_expiration, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ItemAlertExpirationBinding bind(@NonNull View view) {
        // id always holds the ID being searched, so the exception below names the first child that
        // was not found.
        int id = R.id.check_icon;
        ImageView checkIcon = ViewBindings.findChildViewById(view, id);
        if (checkIcon != null) {
            id = R.id.promo_badge;
            ImageView promoBadge = ViewBindings.findChildViewById(view, id);
            if (promoBadge != null) {
                id = R.id.text;
                TextView text = ViewBindings.findChildViewById(view, id);
                if (text != null) {
                    return new ItemAlertExpirationBinding((ConstraintLayout)view, checkIcon, promoBadge, text);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
