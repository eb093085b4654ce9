/*
 * Binds the views of the item_add_account_exchange layout to typed fields. inflate builds the view
 * tree, then bind looks up the icon image, register button and title text under the root and wraps
 * them together with the root. Lookups run in a fixed order, and the first one not found stops the
 * search and raises an exception naming that ID, so a binding never holds a null view. The root is
 * cast to ConstraintLayout, so the layout's top-level element must be one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class AddAccountExchangeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialButton register;
    @NonNull
    public final AppCompatTextView title;

    private AddAccountExchangeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull MaterialButton register,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.register = register;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddAccountExchangeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is not attached and no parent layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddAccountExchangeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_add_account_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddAccountExchangeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // view's ID, which the code after the block turns into a resource name for the error
        // message.
        missingId: {
            // icon and title use platform android.R IDs, while register uses an app ID.
            id = android.R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.register;
            MaterialButton register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            id = android.R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new AddAccountExchangeItemBinding((ConstraintLayout) rootView, icon, register, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
