/*
 * Binds the transfer result layout, a LinearLayout root, to its close view, its dialog_list
 * RecyclerView and two dividers. Both inflate methods end in bind, which checks only close and
 * dialog_list. A missing one of these fails with the resource name of its id. The dividers are
 * read with findViewById and are not checked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/** Binds fragment_transaction_result: a sent transfer's attributes and the close button. */
public final class TransactionResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View close;

    @NonNull
    public final RecyclerView dialogList;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerTop;

    private TransactionResultBinding(@NonNull LinearLayout rootView, @NonNull View close, @NonNull RecyclerView dialogList, @NonNull View divider, @NonNull View dividerTop) {
        this.rootView = rootView;
        this.close = close;
        this.dialogList = dialogList;
        this.divider = divider;
        this.dividerTop = dividerTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching because an attached inflate returns the parent rather than
        // the layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.fragment_transaction_result, parent, false);
        // A true attach flag with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionResultBinding bind(@NonNull View rootView) {
        View close = ViewBindings.findChildViewById(rootView, R.id.close);
        RecyclerView dialogList = ViewBindings.findChildViewById(rootView, R.id.dialog_list);
        if (close == null || dialogList == null) {
            // When both views are missing, close is tested first, so its name is the one reported.
            String missingId = rootView.getResources().getResourceName(close == null ? R.id.close : R.id.dialog_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast makes a root that is not a LinearLayout fail with a ClassCastException.
        return new TransactionResultBinding((LinearLayout) rootView, close, dialogList, rootView.findViewById(R.id.divider), rootView.findViewById(R.id.divider_top));
    }
}
