/*
 * Holds the header and body TextViews of a text intro slide under its ScrollView root. inflate
 * builds the view tree, and bind looks up the two children and fails at once when either is
 * missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * View binding for a text-only intro slide whose root is a ScrollView.
 */
public final class IntroSlideTextBinding implements ViewBinding {
    @NonNull
    public final TextView header;
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView text;

    private IntroSlideTextBinding(@NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = scrollView;
        this.header = textView;
        this.text = textView2;
    }

    @NonNull
    public static IntroSlideTextBinding bind(@NonNull View view) {
        // i holds the id being looked up before each lookup, so the exception below names the
        // first child that was not found.
        int i = R.id.header;
        TextView textView = ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.text;
            TextView textView2 = ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // The root is cast to ScrollView, so a root of another type throws
                // ClassCastException here.
                return new IntroSlideTextBinding((ScrollView) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static IntroSlideTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IntroSlideTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching, so the layout params still come from the
        // parent; the view is added by hand only when attachToParent is set.
        View root = layoutInflater.inflate(R.layout.layout_intro_slide_notifications, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
