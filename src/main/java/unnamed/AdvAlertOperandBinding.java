/*
 * Binds the views of the item_adv_alert_operand layout. inflate loads the layout without attaching
 * it, adds it to the parent when asked, then hands it to bind. bind looks up the subtitle and
 * title children by ID and wraps them together with the root view. The root LinearLayout is stored
 * twice, as rootView and as textInputLayout, so both fields refer to the same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class AdvAlertOperandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final LinearLayout textInputLayout;
    @NonNull
    public final TextView title;

    private AdvAlertOperandBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle, @NonNull LinearLayout textInputLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.textInputLayout = textInputLayout;
        this.title = title;
    }

    @NonNull
    public static AdvAlertOperandBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the error path below reports the resource name
        // of whichever child was not found.
        int id = R.id.subtitle;
        TextView subtitleView = ViewBindings.findChildViewById(view, id);
        if(subtitleView != null) {
            // The root itself serves as textInputLayout; the cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            LinearLayout textInputLayout = (LinearLayout)view;
            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if(titleView != null) {
                return new AdvAlertOperandBinding(((LinearLayout)view), subtitleView, textInputLayout, titleView);
            }
        }
        // Reached when either lookup returns null, and id still holds the ID of that failed
        // lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static AdvAlertOperandBinding inflate(@NonNull LayoutInflater inflater) {
        return AdvAlertOperandBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static AdvAlertOperandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here, so the explicit addView below is the only
        // attach; parent still supplies the layout params.
        View view = inflater.inflate(R.layout.item_adv_alert_operand, parent, false);
        if(attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return AdvAlertOperandBinding.bind(view);
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
