/*
 * Binds the item_load_progress layout, whose only bound view is its root FrameLayout. inflate
 * loads the layout without attaching it, adds it to the parent when asked, then wraps it through
 * bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

public final class ItemLoadProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemLoadProgressBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemLoadProgressBinding bind(@NonNull View view) {
        // A null view is rejected with a NullPointerException named rootView, and a root that is
        // not a FrameLayout fails the cast below.
        if(view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemLoadProgressBinding(((FrameLayout)view));
    }

    @NonNull
    public static ItemLoadProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemLoadProgressBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching the view, so addView below is the only
        // attach.
        View view = inflater.inflate(R.layout.item_load_progress, parent, false);
        if(attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return ItemLoadProgressBinding.bind(view);
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
