/*
 * View binding for the dialog_prolite layout, whose root is a NestedScrollView holding a button, a
 * promo LinearLayout and two text views. inflate never attaches during inflation; it adds the root
 * to the parent itself when asked, then binds. bind looks up each required child by id in a fixed
 * order and throws on the first one missing, naming its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class ProLiteDialogBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final LinearLayout layoutPromo;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textTitle;

    private ProLiteDialogBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton button, @NonNull LinearLayout layoutPromo,
            @NonNull TextView textDescription, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.button = button;
        this.layoutPromo = layoutPromo;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProLiteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProLiteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_prolite, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProLiteDialogBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets each failed lookup jump to the shared error path, with id still
        // set to the child that was missing.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.layout_promo;
            LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
            if (layoutPromo == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a NestedScrollView throws
            // ClassCastException here.
            return new ProLiteDialogBinding((NestedScrollView) rootView, button, layoutPromo,
                    textDescription, textTitle);
        }
        // For example, a missing text_title is reported by its full resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
