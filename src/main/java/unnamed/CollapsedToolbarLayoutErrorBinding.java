/*
 * Binds an inflated error layout to typed references for its image and two text views. Both
 * inflate overloads end in bind, which looks up each child by id and either builds the immutable
 * holder or throws naming the missing id.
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

public final class CollapsedToolbarLayoutErrorBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView title;
    @NonNull
    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind was given; this is the view to add to a
        // parent or set as content.
        return this.rootView;
    }

    private CollapsedToolbarLayoutErrorBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.image = imageView;
        this.text = textView;
        this.title = textView2;
    }

    @NonNull
    public static CollapsedToolbarLayoutErrorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the view comes back detached and the caller must add getRoot to
        // a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CollapsedToolbarLayoutErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand only when attachToParent is true. With
        // attachToParent true a null viewGroup throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.item_order_constructor_collapsed_error, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollapsedToolbarLayoutErrorBinding bind(@NonNull View view) {
        // i is set to each id just before its lookup, so the exception names the view that was
        // absent. For example, a layout that has image but lacks text reports the text id.
        int i = R.id.image;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.image);
        if (imageView != null) {
            i = R.id.text;
            TextView textView = ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                i = R.id.title;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.title);
                if (textView2 != null) {
                    // The root is cast only after all three lookups succeed, so a root of another
                    // type throws ClassCastException rather than the missing-view exception.
                    return new CollapsedToolbarLayoutErrorBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
