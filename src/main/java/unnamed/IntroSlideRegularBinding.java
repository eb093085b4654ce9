/*
 * Gives typed access to the header, image and text views of the regular intro slide layout, whose
 * root is a ScrollView. inflate builds the layout, optionally adds it to a parent and hands it to
 * bind, which resolves the children by id in order and throws a NullPointerException naming the
 * first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class IntroSlideRegularBinding implements ViewBinding {
    @NonNull
    public final TextView header;
    @NonNull
    public final ImageView image;
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView text;

    private IntroSlideRegularBinding(@NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.rootView = scrollView;
        this.header = textView;
        this.image = imageView;
        this.text = textView2;
    }

    @NonNull
    public static IntroSlideRegularBinding bind(@NonNull View view) {
        // i tracks the current id, so if image is absent the message names the image resource.
        int i = R.id.header;
        TextView textView = ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.image;
            ImageView imageView = ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.text;
                TextView textView2 = ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // The root is cast to ScrollView only after all three children are found, so a
                    // wrong root type throws ClassCastException at this point.
                    return new IntroSlideRegularBinding((ScrollView) view, textView, imageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static IntroSlideRegularBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IntroSlideRegularBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; adding waits for attachToParent, which needs a
        // non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_intro_slide_regular, viewGroup, false);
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
