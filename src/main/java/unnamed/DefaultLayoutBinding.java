/*
 * Holds typed references to the ad_content_layout views: an action button, badge, body, company
 * and title texts, a close button, a rounded-corner image and an options container. bind looks up
 * all eight by ID and fails with an exception naming the first one missing. It then casts the root
 * to ConstraintLayout and passes everything to the private constructor. inflate builds the view
 * tree and then calls bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;
import com.zalveria.android.ui.view.RoundedCornersImageView;

public final class DefaultLayoutBinding implements ViewBinding {
    @NonNull
    public final MaterialButton adActionView;
    @NonNull
    public final TextView adBadgeView;
    @NonNull
    public final TextView adBodyView;
    @NonNull
    public final ImageButton adCloseView;
    @NonNull
    public final TextView adCompanyView;
    @NonNull
    public final RoundedCornersImageView adImageView;
    @NonNull
    public final FrameLayout adOptionsGroup;
    @NonNull
    public final TextView adTitleView;
    /**
     * The inflated ConstraintLayout root, reached through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; only bind creates instances, after confirming that every child is present, so every
     * public field is non-null.
     */
    private DefaultLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageButton imageButton, @NonNull TextView textView3, @NonNull RoundedCornersImageView roundedCornersImageView, @NonNull FrameLayout frameLayout, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.adActionView = materialButton;
        this.adBadgeView = textView;
        this.adBodyView = textView2;
        this.adCloseView = imageButton;
        this.adCompanyView = textView3;
        this.adImageView = roundedCornersImageView;
        this.adOptionsGroup = frameLayout;
        this.adTitleView = textView4;
    }

    @NonNull
    public static DefaultLayoutBinding bind(@NonNull View view) {
        // Each lookup sets i first, so the throw below reports the exact ID that was missing;
        // lookups run in the listed order and stop at the first null.
        int i = R.id.ad_action_view;
        MaterialButton materialButton = ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.ad_badge_view;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.ad_body_view;
                TextView textView2 = ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.ad_close_view;
                    ImageButton imageButton = ViewBindings.findChildViewById(view, i);
                    if (imageButton != null) {
                        i = R.id.ad_company_view;
                        TextView textView3 = ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.ad_image_view;
                            RoundedCornersImageView roundedCornersImageView = ViewBindings.findChildViewById(view, i);
                            if (roundedCornersImageView != null) {
                                i = R.id.ad_options_group;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(view, i);
                                if (frameLayout != null) {
                                    i = R.id.ad_title_view;
                                    TextView textView4 = ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        // The root cast comes last; a root other than a
                                        // ConstraintLayout throws ClassCastException instead of
                                        // the missing-view error.
                                        return new DefaultLayoutBinding((ConstraintLayout) view, materialButton, textView, textView2, imageButton, textView3, roundedCornersImageView, frameLayout, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ad_company_view is absent, the first four lookups succeed, i holds
        // R.id.ad_company_view, and the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DefaultLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent: the root is neither attached nor given parent-based layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DefaultLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, supplies only layout parameters here; attaching happens in the
        // next step if requested.
        View root = layoutInflater.inflate(R.layout.ad_content_layout, viewGroup, false);
        // If attachToParent is true and viewGroup is null, this throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs on the new root in both the attached and the detached case.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
