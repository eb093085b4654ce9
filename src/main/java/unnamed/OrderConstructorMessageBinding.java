/*
 * View binding for a two-text message layout. inflate creates the view and bind finds the label
 * and text children, returning a binding or throwing with the name of the first missing id.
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

public final class OrderConstructorMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView text;

    /**
     * Private, so instances come only from bind after both children were found.
     */
    private OrderConstructorMessageBinding(@NonNull LinearLayout $rootView, @NonNull TextView label, @NonNull TextView text) {
        this.rootView = $rootView;
        this.label = label;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OrderConstructorMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderConstructorMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so parent only supplies layout params; attaching is done in
        // the next step.
        View root = inflater.inflate(R.layout.layout_order_constructor_message, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderConstructorMessageBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception can name it; a missing label stops the
        // search before text is looked up.
        int id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // The root itself must be a LinearLayout or this cast throws ClassCastException.
                return new OrderConstructorMessageBinding((LinearLayout) rootView, label, text);
            }
        }
        // getResourceName converts the failed numeric id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
