/*
 * View binding for the referral hub layout, whose root is a CoordinatorLayout. inflate builds the
 * layout and hands its root to bind, which finds fourteen required children by ID and passes them,
 * with the root, to the private constructor. A missing child stops binding with an exception
 * naming that child's resource, so callers get either a binding with every field set or none at
 * all.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

/**
 * Each field is set once at construction to the exact view found in the inflated tree, so changes
 * made through a field act on the displayed view.
 */
public final class FragmentReferralHubBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView content;
    @NonNull
    public final MaterialButton copyButton;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final TextView instructionText;
    @NonNull
    public final TextView pendingCount;
    @NonNull
    public final TextView pendingDescription;
    @NonNull
    public final TextView pendingTitle;
    @NonNull
    public final ProgressBar progressInit;
    @NonNull
    public final TextView referralLinkLabel;
    @NonNull
    public final TextView referralLinkText;
    /**
     * Kept private and exposed through getRoot, which narrows the return type to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final TextView successfulCount;
    @NonNull
    public final TextView successfulDescription;
    @NonNull
    public final TextView successfulTitle;
    @NonNull
    public final TextView title;

    /**
     * Argument order must match the call in bind: the ten TextViews are assigned by position, so
     * swapping two of them would compile and silently wire labels to the wrong views.
     */
    private FragmentReferralHubBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView nestedScrollView, @NonNull MaterialButton materialButton, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ProgressBar progressBar, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10) {
        this.rootView = coordinatorLayout;
        this.content = nestedScrollView;
        this.copyButton = materialButton;
        this.expandIcon = imageView;
        this.instructionText = textView;
        this.pendingCount = textView2;
        this.pendingDescription = textView3;
        this.pendingTitle = textView4;
        this.progressInit = progressBar;
        this.referralLinkLabel = textView5;
        this.referralLinkText = textView6;
        this.successfulCount = textView7;
        this.successfulDescription = textView8;
        this.successfulTitle = textView9;
        this.title = textView10;
    }

    @NonNull
    public static FragmentReferralHubBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so that, on failure, it still holds the ID that was
        // not found; for example, if expand_icon is missing, content and copy_button were found
        // and the message names expand_icon.
        int i = R.id.content;
        NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, i);
        if (nestedScrollView != null) {
            i = R.id.copy_button;
            MaterialButton materialButton = ViewBindings.findChildViewById(view, i);
            if (materialButton != null) {
                i = R.id.expand_icon;
                ImageView imageView = ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.instruction_text;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.pending_count;
                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.pending_description;
                            TextView textView3 = ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.pending_title;
                                TextView textView4 = ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    i = R.id.progress_init;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                                    if (progressBar != null) {
                                        i = R.id.referral_link_label;
                                        TextView textView5 = ViewBindings.findChildViewById(view, i);
                                        if (textView5 != null) {
                                            i = R.id.referral_link_text;
                                            TextView textView6 = ViewBindings.findChildViewById(view, i);
                                            if (textView6 != null) {
                                                i = R.id.successful_count;
                                                TextView textView7 = ViewBindings.findChildViewById(view, i);
                                                if (textView7 != null) {
                                                    i = R.id.successful_description;
                                                    TextView textView8 = ViewBindings.findChildViewById(view, i);
                                                    if (textView8 != null) {
                                                        i = R.id.successful_title;
                                                        TextView textView9 = ViewBindings.findChildViewById(view, i);
                                                        if (textView9 != null) {
                                                            i = R.id.title;
                                                            TextView textView10 = ViewBindings.findChildViewById(view, i);
                                                            if (textView10 != null) {
                                                                // The root view itself is cast to CoordinatorLayout
                                                                // without a check, so a root of another type throws
                                                                // ClassCastException here.
                                                                return new FragmentReferralHubBinding((CoordinatorLayout) view, nestedScrollView, materialButton, imageView, textView, textView2, textView3, textView4, progressBar, textView5, textView6, textView7, textView8, textView9, textView10);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, so i is never the ID of a view that was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentReferralHubBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Overload with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentReferralHubBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here; the parent, if given, only supplies layout params,
        // and attaching is done separately below so that bind always receives the inflated root
        // rather than the parent.
        View root = layoutInflater.inflate(R.layout.fragment_referral_hub, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            // Adding happens before bind, so a failing bind still leaves the view inside the
            // parent.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
