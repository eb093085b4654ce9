/*
 * Holds typed references to the views of the custom_actionbar_account_details layout: two text
 * switchers, two text views and an image view under a ConstraintLayout root. Callers either
 * inflate the layout through one of the inflate methods, which end in bind, or pass an already
 * inflated root to bind directly. bind looks up each child by ID in a fixed order and fails on the
 * first one that is missing. As a result, a constructed binding always has every field set to a
 * found view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class ActionbarAccountDetailsBinding implements ViewBinding {
    @NonNull
    public final TextSwitcher balance;
    @NonNull
    public final TextSwitcher currency;
    @NonNull
    public final TextView exchange;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, and only after every child lookup has returned a view.
     */
    private ActionbarAccountDetailsBinding(@NonNull ConstraintLayout root, @NonNull TextSwitcher balance, @NonNull TextSwitcher currency, @NonNull TextView exchange, @NonNull ImageView icon, @NonNull TextView name) {
        this.rootView = root;
        this.balance = balance;
        this.currency = currency;
        this.exchange = exchange;
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    public static ActionbarAccountDetailsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // below names exactly the first missing view; views after it are not checked.
        int id = R.id.balance;
        TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
        if (textSwitcher != null) {
            id = R.id.currency;
            TextSwitcher textSwitcher2 = ViewBindings.findChildViewById(rootView, id);
            if (textSwitcher2 != null) {
                id = R.id.exchange;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.icon;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.name;
                        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            // The root is cast without a check, so a root that is not a
                            // ConstraintLayout throws ClassCastException here even when all five
                            // children exist.
                            return new ActionbarAccountDetailsBinding((ConstraintLayout) rootView, textSwitcher, textSwitcher2, textView, imageView, textView2);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActionbarAccountDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActionbarAccountDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so parent layout params apply. Attaching happens only
        // through addView when attachToParent is true, and then viewGroup must not be null.
        View root = layoutInflater.inflate(R.layout.custom_actionbar_account_details, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
