/*
 * Wraps one row of the account picker and holds the row's text and check-mark views, found by id
 * under the row's root. inflate always builds the row unattached and adds it to the parent only
 * when asked. It then hands the row to bind, which does the lookups once. An adapter can therefore
 * keep the binding with its holder and set the views on every rebind without searching the tree
 * again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * Binds one row of the account picker (item_account_select): the account's name, its address and
 * the mark of the selected account.
 */
public final class AccountSelectItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView checkMark;
    @NonNull
    public final TextView name;

    private AccountSelectItemBinding(@NonNull View rootView, @NonNull TextView address, @NonNull ImageView checkMark, @NonNull TextView name) {
        this.rootView = rootView;
        this.address = address;
        this.checkMark = checkMark;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AccountSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build the row's layout parameters from
        // that parent without attaching the row to it.
        View view = inflater.inflate(R.layout.item_account_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AccountSelectItemBinding bind(@NonNull View view) {
        // The root is kept as a plain View, not cast, so the row layout may have any container at
        // its root.
        return new AccountSelectItemBinding(view,
                ViewBindings.findChildViewById(view, R.id.address),
                ViewBindings.findChildViewById(view, R.id.check_mark),
                ViewBindings.findChildViewById(view, R.id.name));
    }
}
