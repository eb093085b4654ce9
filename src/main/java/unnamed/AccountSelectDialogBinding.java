/*
 * Inflates the account picker's layout and wraps its root, which serves as both the binding's root
 * and its list, so the layout's outer view must be a RecyclerView. Both inflate overloads end in
 * bind. The one-argument overload inflates with no parent, so the root gets no layout parameters
 * from a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

/**
 * Binds the wallet_account_select layout of the account picker, whose root is the account list itself.
 */
public final class AccountSelectDialogBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView list;

    private AccountSelectDialogBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AccountSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached; it is added with addView only when
        // attachToParent is true, so it never ends up in the parent twice.
        View view = inflater.inflate(R.layout.wallet_account_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AccountSelectDialogBinding bind(@NonNull View view) {
        // No child lookup is made because the list is the root itself; a root of any other type
        // makes this cast throw ClassCastException.
        RecyclerView list = (RecyclerView) view;
        return new AccountSelectDialogBinding(list, list);
    }
}
