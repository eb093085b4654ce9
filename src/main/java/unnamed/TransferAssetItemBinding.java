/*
 * View binding for the transfer asset list item: it inflates a layout or takes a ConstraintLayout
 * root, then finds its code and name TextViews by id and fails if either is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class TransferAssetItemBinding implements ViewBinding {

    @NonNull
    public final TextView code;

    @NonNull
    public final TextView name;

    @NonNull
    private final ConstraintLayout rootView;

    private TransferAssetItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView code, @NonNull TextView name) {
        this.rootView = rootView;
        this.code = code;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransferAssetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransferAssetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards, so the parent still
        // supplies layout parameters; passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_transfer_asset_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferAssetItemBinding bind(@NonNull View rootView) {
        // missingId tracks the id currently being checked, so the exception names the first absent
        // view; code is checked before name.
        int missingId = R.id.code;
        TextView code = ViewBindings.findChildViewById(rootView, missingId);
        if (code != null) {
            missingId = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, missingId);
            if (name != null) {
                // The root is cast to ConstraintLayout, so any other root type throws
                // ClassCastException.
                return new TransferAssetItemBinding((ConstraintLayout) rootView, code, name);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
