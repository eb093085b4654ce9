/*
 * Gives typed access to the views of the ad skeleton layout. Either inflate method inflates the
 * layout and hands the root to bind. bind looks up each required child by id, in a fixed order,
 * and stops at the first one that is missing. It then throws a NullPointerException naming that
 * resource. When every lookup succeeds, the root is cast to ConstraintLayout and wrapped together
 * with the found children.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class AdSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View adBodyView;

    @NonNull
    public final View adBodyView2;

    @NonNull
    public final ImageButton adCloseView;

    @NonNull
    public final View adCompanyView;

    @NonNull
    public final ImageView adImageView;

    @NonNull
    public final View adTitleView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    /**
     * Private, so instances come only from bind, after every child has been found non-null.
     */
    private AdSkeletonBinding(@NonNull ConstraintLayout rootView, @NonNull View adBodyView,
            @NonNull View adBodyView2, @NonNull ImageButton adCloseView,
            @NonNull View adCompanyView, @NonNull ImageView adImageView,
            @NonNull View adTitleView, @NonNull Guideline guideline, @NonNull Guideline guideline2) {
        this.rootView = rootView;
        this.adBodyView = adBodyView;
        this.adBodyView2 = adBodyView2;
        this.adCloseView = adCloseView;
        this.adCompanyView = adCompanyView;
        this.adImageView = adImageView;
        this.adTitleView = adTitleView;
        this.guideline = guideline;
        this.guideline2 = guideline2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view is returned detached and gets no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed to the inflater, so the root's layout params are generated
        // from it. Attaching is left to the explicit addView below. When attachToParent is true,
        // parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.ad_skeleton_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdSkeletonBinding bind(@NonNull View rootView) {
        int id;
        // Each successful lookup nests one level deeper. A null result falls out of this labeled
        // block while id still holds the resource that was not found, and the code after the block
        // uses that id for the error.
        missingId: {
            id = R.id.ad_body_view;
            View adBodyView = ViewBindings.findChildViewById(rootView, id);
            if (adBodyView != null) {
                id = R.id.ad_body_view2;
                View adBodyView2 = ViewBindings.findChildViewById(rootView, id);
                if (adBodyView2 != null) {
                    id = R.id.ad_close_view;
                    ImageButton adCloseView = ViewBindings.findChildViewById(rootView, id);
                    if (adCloseView != null) {
                        id = R.id.ad_company_view;
                        View adCompanyView = ViewBindings.findChildViewById(rootView, id);
                        if (adCompanyView != null) {
                            id = R.id.ad_image_view;
                            ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
                            if (adImageView != null) {
                                id = R.id.ad_title_view;
                                View adTitleView = ViewBindings.findChildViewById(rootView, id);
                                if (adTitleView != null) {
                                    id = R.id.guideline;
                                    Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                    if (guideline != null) {
                                        id = R.id.guideline2;
                                        Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
                                        if (guideline2 != null) {
                                            // Only reached when all eight lookups succeed. The
                                            // cast throws ClassCastException if the layout root is
                                            // not a ConstraintLayout.
                                            return new AdSkeletonBinding((ConstraintLayout) rootView,
                                                    adBodyView, adBodyView2, adCloseView, adCompanyView,
                                                    adImageView, adTitleView, guideline, guideline2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable "package:type/name" string, so the
        // exception message names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
