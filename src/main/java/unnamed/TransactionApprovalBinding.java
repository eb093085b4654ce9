/*
 * Binds the transaction-approval layout. bind finds the approve and cancel buttons, the list, the
 * title, two dividers, the header and the message by ID under a LinearLayout root. inflate builds
 * the layout and hands its root to bind. The root view and bottomLayout are the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalveria.android.R;

public final class TransactionApprovalBinding implements ViewBinding {

    @NonNull
    public final MaterialButton approve;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final MaterialButton cancel;

    @NonNull
    public final RecyclerView dialogList;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final TextView message;

    @NonNull
    private final LinearLayout rootView;

    private TransactionApprovalBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton approve, @NonNull LinearLayout bottomLayout, @NonNull MaterialButton cancel, @NonNull RecyclerView dialogList, @NonNull TextView dialogTitle, @NonNull View divider, @NonNull View dividerTop, @NonNull ConstraintLayout header, @NonNull TextView message) {
        this.rootView = rootView;
        this.approve = approve;
        this.bottomLayout = bottomLayout;
        this.cancel = cancel;
        this.dialogList = dialogList;
        this.dialogTitle = dialogTitle;
        this.divider = divider;
        this.dividerTop = dividerTop;
        this.header = header;
        this.message = message;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransactionApprovalBinding bind(@NonNull View view) {
        // Each lookup reassigns i first, so the exception below names the first ID that was not
        // found, and any views already found are discarded.
        int i = R.id.approve;
        // ViewBindings.findChildViewById looks among the root's descendants and never returns the
        // root itself.
        MaterialButton materialButton = ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            // The root itself is cast here and later passed as both rootView and bottomLayout. The
            // cast throws ClassCastException for other root types, but only after the approve
            // button has been found.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.cancel;
            MaterialButton materialButton2 = ViewBindings.findChildViewById(view, i);
            if (materialButton2 != null) {
                i = R.id.dialog_list;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.dialog_title;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.divider;
                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById != null) {
                            i = R.id.divider_top;
                            View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById2 != null) {
                                i = R.id.header;
                                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, i);
                                if (constraintLayout != null) {
                                    i = R.id.message;
                                    TextView textView2 = ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        // Arguments follow the constructor's order, and
                                        // linearLayout fills both the first and the third
                                        // position.
                                        return new TransactionApprovalBinding(linearLayout, materialButton, linearLayout, materialButton2, recyclerView, textView, findChildViewById, findChildViewById2, constraintLayout, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TransactionApprovalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent container and without attaching the result.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TransactionApprovalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here and calling addView afterwards still lets a non-null parent supply
        // layout params, while this method decides whether to attach. viewGroup must be non-null
        // when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_transaction_approval, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
