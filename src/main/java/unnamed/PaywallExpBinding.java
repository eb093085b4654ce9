/*
 * Holds the views of the paywall experiment layout and finds them by id. inflate builds the layout
 * without attaching it, attaches it only when asked, and then passes the root to bind. bind looks
 * up the compose view and then the toolbar, and it throws at the first one that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalveria.android.R;

/**
 * Binding for layout_paywall_exp: the toolbar and the compose view of the paywall experiment page.
 */
public final class PaywallExpBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final MaterialToolbar toolbar;

    private PaywallExpBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaywallExpBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block to the throw below, with id still holding the id
        // that failed; for example, R.id.toolbar when only the compose view is found.
        missingId:
        {
            id = R.id.content;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws.
            return new PaywallExpBinding((LinearLayout) rootView, composeView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PaywallExpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paywall_exp, parent, false);
        // With attachToParent true, a null parent throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
