/*
 * Binds a layout whose root is a single TextView. The root and the text field are that same view,
 * so no child lookups are needed. inflate builds the view, optionally attaches it, and then passes
 * it to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

public final class ShapeEditGroupBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private ShapeEditGroupBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.text = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShapeEditGroupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ShapeEditGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true, viewGroup must be non-null.
        View root = layoutInflater.inflate(R.layout.item_shape_edit_group, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeEditGroupBinding bind(@NonNull View view) {
        // bind checks for null itself and throws a NullPointerException with the message rootView.
        // A non-null view that is not a TextView fails the cast below instead.
        if (view != null) {
            TextView textView = (TextView) view;
            // The same TextView fills both slots, so getRoot() and text return one object.
            return new ShapeEditGroupBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
