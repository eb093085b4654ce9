/*
 * View binding for layout_form_message, whose root view is a TextView that also serves as the
 * content field. inflate always inflates detached, adds the view to the parent itself when asked,
 * and then calls bind. bind throws NullPointerException for a null view, and a ClassCastException
 * if the root is not a TextView.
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

public final class FormMessageBinding implements ViewBinding {
    
    @NonNull
    private final TextView rootView;
    
    @NonNull
    public final TextView content;
    
    private FormMessageBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.content = textView2;
    }
    
    @NonNull
    public static FormMessageBinding bind(@NonNull View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            // The root itself is the content view, so no child lookup is needed and both fields
            // hold the same object.
            return new FormMessageBinding(textView, textView);
        }
        else {
            throw new NullPointerException("rootView");
        }
    }
    
    @NonNull
    public static FormMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so no layout params are generated for the root.
        return FormMessageBinding.inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static FormMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches by itself. When attachToParent is true the view is added by hand, so
        // viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.layout_form_message, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(view);
        }
        return FormMessageBinding.bind(view);
    }
    
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
