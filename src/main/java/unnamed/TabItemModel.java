/*
 * Binds the views of the item_instrument_tab layout. inflate builds the view tree, and bind finds
 * the drag handle, icon and title under the root and returns them together with the root. The
 * first lookup that fails stops the rest and throws a NullPointerException naming the missing ID,
 * so no field is ever null.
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

public final class TabItemModel implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageView listItemDrag;
    @NonNull
    public final ImageView listItemIcon;
    @NonNull
    public final TextView textTitle;

    private TabItemModel(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemLayout,
            @NonNull ImageView listItemDrag,
            @NonNull ImageView listItemIcon,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.listItemDrag = listItemDrag;
        this.listItemIcon = listItemIcon;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabItemModel inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the view is not attached and no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached and then added by hand, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_instrument_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemModel bind(@NonNull View rootView) {
        int id;
        // id keeps the ID of the latest lookup, so after a break it names the missing view for the
        // error message.
        missingId: {
            // The cast happens before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException rather than the missing-ID message.
            ConstraintLayout _rootView = (ConstraintLayout) rootView;

            id = R.id.list_item_drag;
            ImageView listItemDrag = ViewBindings.findChildViewById(rootView, id);
            if (listItemDrag == null) {
                break missingId;
            }

            id = R.id.list_item_icon;
            ImageView listItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (listItemIcon == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root is passed twice: itemLayout is the root itself rather than a looked-up
            // child.
            return new TabItemModel((ConstraintLayout) rootView, _rootView, listItemDrag,
                    listItemIcon, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
