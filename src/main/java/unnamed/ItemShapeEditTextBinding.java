/*
 * View binding for the item_shape_edit_text layout, whose root must be a ConstraintLayout holding
 * children with ids icon, text and value. inflate builds the view and hands it to bind. bind looks
 * each child up in a fixed order and throws if one is missing.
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

public final class ItemShapeEditTextBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView icon;

@NonNull
public final TextView text;

@NonNull
public final TextView value;

private ItemShapeEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView text, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.value = value;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return this.rootView;
}

@NonNull
public static ItemShapeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
}

@NonNull
public static ItemShapeEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand afterwards, so attachToParent true with
    // a null parent throws NullPointerException.
    View view = inflater.inflate(R.layout.item_shape_edit_text, parent, false);
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

@NonNull
public static ItemShapeEditTextBinding bind(@NonNull View view) {
    // id always holds the id being searched for, so the error below names the first one not found.
    // For example, if icon is found but text is not, the message names the text id's resource.
    int id = R.id.icon;

    ImageView icon = ViewBindings.findChildViewById(view, id);
    if (icon != null) {
        id = R.id.text;

        TextView text = ViewBindings.findChildViewById(view, id);
        if (text != null) {
            id = R.id.value;

            TextView value = ViewBindings.findChildViewById(view, id);
            if (value != null) {
                // The root view is cast to ConstraintLayout, so a layout with another root type
                // throws ClassCastException here.
                return new ItemShapeEditTextBinding((ConstraintLayout) view, icon, text, value);
            }
        }
    }

    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
