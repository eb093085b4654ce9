/*
 * Binds the views of item_shape_edit_selector: inflate creates the layout, and bind looks up the
 * icon, three item images and the text label under the root, throwing with the resource name of
 * the first one it cannot find. getRoot returns the ConstraintLayout root.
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

public final class ShapeEditSelectorBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView item0;

    @NonNull
    public final ImageView item1;

    @NonNull
    public final ImageView item2;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView text;

    private ShapeEditSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView item0, @NonNull ImageView item1, @NonNull ImageView item2,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.item0 = item0;
        this.item1 = item1;
        this.item2 = item2;
        this.text = text;
    }

    @NonNull
    public static ShapeEditSelectorBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so when a nested check finds null the message names
        // exactly the first missing view.
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.item0;
            ImageView item0 = ViewBindings.findChildViewById(rootView, id);
            if (item0 != null) {
                id = R.id.item1;
                ImageView item1 = ViewBindings.findChildViewById(rootView, id);
                if (item1 != null) {
                    id = R.id.item2;
                    ImageView item2 = ViewBindings.findChildViewById(rootView, id);
                    if (item2 != null) {
                        id = R.id.text;
                        TextView text = ViewBindings.findChildViewById(rootView, id);
                        if (text != null) {
                            // The root itself must be a ConstraintLayout; any other root type
                            // fails this cast.
                            return new ShapeEditSelectorBinding((ConstraintLayout) rootView, icon, item0,
                                    item1, item2, text);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShapeEditSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShapeEditSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent can still supply layout parameters, then
        // attaches by hand; parent must be non-null when attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.item_shape_edit_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
