/*
 * View binding for the email verification layout. inflate builds the view tree, and bind looks up
 * each required child by ID, failing fast if any child is missing. The root is an
 * InterceptTouchEventFrameLayout, exposed both by getRoot and as parentFrame.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;
import com.zalveria.android.util.InterceptTouchEventFrameLayout;

public final class FragmentEmailVerificationBinding implements ViewBinding {
    @NonNull
    private final InterceptTouchEventFrameLayout rootView;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final MaterialButton logout;
    @NonNull
    public final InterceptTouchEventFrameLayout parentFrame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialButton resend;
    @NonNull
    public final TextView title;

    private FragmentEmailVerificationBinding(@NonNull InterceptTouchEventFrameLayout interceptTouchEventFrameLayout, @NonNull ImageView imageView, @NonNull MaterialButton materialButton, @NonNull InterceptTouchEventFrameLayout interceptTouchEventFrameLayout2, @NonNull ProgressBar progressBar, @NonNull MaterialButton materialButton2, @NonNull TextView textView) {
        this.rootView = interceptTouchEventFrameLayout;
        this.logo = imageView;
        this.logout = materialButton;
        this.parentFrame = interceptTouchEventFrameLayout2;
        this.progressBar = progressBar;
        this.resend = materialButton2;
        this.title = textView;
    }

    @NonNull
    public static FragmentEmailVerificationBinding bind(@NonNull View view) {
        int i = R.id.logo;
        ImageView imageView = ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.logout;
            MaterialButton materialButton = ViewBindings.findChildViewById(view, i);
            if (materialButton != null) {
                // The root is cast without a check, so binding a view of another type throws
                // ClassCastException.
                InterceptTouchEventFrameLayout interceptTouchEventFrameLayout = (InterceptTouchEventFrameLayout) view;
                i = R.id.progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                if (progressBar != null) {
                    i = R.id.resend;
                    MaterialButton materialButton2 = ViewBindings.findChildViewById(view, i);
                    if (materialButton2 != null) {
                        i = R.id.title;
                        TextView textView = ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            return new FragmentEmailVerificationBinding(interceptTouchEventFrameLayout, imageView, materialButton, interceptTouchEventFrameLayout, progressBar, materialButton2, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so no container supplies layout params for the root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the parent only supplies layout params and bind receives
        // the inflated root; attaching, when asked for, happens explicitly just below.
        View root = layoutInflater.inflate(R.layout.fragment_email_verification, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws.
        if (attachToParent) {
            // The view is added before bind runs, so it stays in the parent even if bind then
            // throws.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public InterceptTouchEventFrameLayout getRoot() {
        return this.rootView;
    }
}
