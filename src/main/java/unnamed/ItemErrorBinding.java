/*
 * Holds typed references to an error button and its message text inside an inflated error layout.
 * Both inflate overloads end in bind, which finds each child by id and either builds the holder or
 * throws naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ItemErrorBinding implements ViewBinding {
    @NonNull
    public final ImageButton error;
    @NonNull
    public final TextView errorText;
    @NonNull
    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemErrorBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.error = imageButton;
        this.errorText = textView;
    }

    @NonNull
    public static ItemErrorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the view is returned detached and the caller must add it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand only when attachToParent is true. With
        // attachToParent true a null viewGroup throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.item_balance_error, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemErrorBinding bind(@NonNull View view) {
        // i tracks the id being looked up. If error is found but error_text is not, the message
        // names error_text.
        int i = R.id.error;
        ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.error);
        if (imageButton != null) {
            i = R.id.error_text;
            TextView textView = ViewBindings.findChildViewById(view, R.id.error_text);
            if (textView != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new ItemErrorBinding((ConstraintLayout) view, imageButton, textView);
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
