/*
 * Inflation creates the webview_activity view tree and bind looks up each required child by id,
 * failing fast with the name of the first one missing. The nested empty-list layout is wrapped in
 * its own EmptyListLayoutBinding, and getRoot returns the top ConstraintLayout; the public fields
 * give typed access to the app bar, toolbar, logo, divider, progress bar and WebView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalveria.android.R;

/**
 * The {@link ViewBinding} for the <code>webview_activity</code> layout resource.
 * @see ViewBinding
 */
public final class WebviewActivityBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final View divider;

    /**
     * Wraps the included child found under layout_empty_list rather than holding the raw View.
     */
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final WebView webView;

    private WebviewActivityBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull View divider,
        @NonNull EmptyListLayoutBinding layoutEmptyList,
        @NonNull ImageView logo,
        @NonNull ProgressBar progressBar,
        @NonNull MaterialToolbar toolbar,
        @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.divider = divider;
        this.layoutEmptyList = layoutEmptyList;
        this.logo = logo;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewActivityBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates unattached so that the returned view is the layout root itself, then
        // adds it to parent by hand; attachToParent with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.webview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewActivityBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails the message names that
        // view.
        int id;
        // Each break leaves the labeled block and jumps to the exception; views are checked in the
        // order below and the first missing one is reported.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.layout_empty_list;
            View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyList == null) {
                break missingId;
            }
            // The nested layout is wrapped as soon as it is found, before the remaining ids are
            // checked.
            EmptyListLayoutBinding binding_layoutEmptyList = EmptyListLayoutBinding.bind(layoutEmptyList);

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new WebviewActivityBinding((ConstraintLayout) rootView, appBarLayout, divider,
                binding_layoutEmptyList, logo, progressBar, toolbar, webView);
        }
        // getResourceName turns the numeric id into its resource name, so a missing web view, for
        // example, is reported by name rather than number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
