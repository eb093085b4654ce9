/*
 * Gives access to the title, list, new-name field and its container under a ConstraintLayout root.
 * inflate creates dialog_bottom_sheet_list_new detached, adds it to the parent when asked, and
 * hands it to bind. bind resolves the four children in a fixed order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;

/**
 * Binds the views of the list sheet with a new-name field (dialog_bottom_sheet_list_new); every
 * child listed below must exist, or bind throws.
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final RecyclerView dialogList;
    @NonNull
    public final EditText editNewList;
    @NonNull
    public final TextInputLayout editNewListContainer;

    private ListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogTitle, @NonNull RecyclerView dialogList, @NonNull EditText editNewList, @NonNull TextInputLayout editNewListContainer) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.dialogList = dialogList;
        this.editNewList = editNewList;
        this.editNewListContainer = editNewListContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params from it. With a null parent the
        // root has none, and attachToParent true then throws at addView.
        View root = inflater.inflate(R.layout.dialog_bottom_sheet_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id of the first
        // missing child. For example, it holds edit_new_list when the title and list exist but
        // edit_new_list does not.
        missingId: {
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.dialog_list;
            RecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
            if (dialogList == null) {
                break missingId;
            }

            id = R.id.edit_new_list;
            EditText editNewList = ViewBindings.findChildViewById(rootView, id);
            if (editNewList == null) {
                break missingId;
            }

            id = R.id.edit_new_list_container;
            // The field and its container are separate lookups. Finding edit_new_list does not
            // guarantee edit_new_list_container, and each absence is reported on its own.
            TextInputLayout editNewListContainer = ViewBindings.findChildViewById(rootView, id);
            if (editNewListContainer == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new ListBinding((ConstraintLayout) rootView, dialogTitle, dialogList, editNewList, editNewListContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
