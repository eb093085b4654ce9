/*
 * View binding for the filter-list bottom sheet. It holds typed references to thirteen child views
 * and the root FrameLayout. Callers either inflate the layout through an inflate overload, which
 * ends in bind, or pass an already inflated root to bind directly. bind looks up every child by
 * resource id and builds the binding only if all thirteen are found. The first missing id stops
 * the lookup with an exception that names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalveria.android.R;

public final class DialogBottomSheetFilterListBinding implements ViewBinding {
    @NonNull
    public final ImageButton buttonDelete;
    @NonNull
    public final MaterialButton buttonDone;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RecyclerView dialogList;
    @NonNull
    public final TextView dialogTitle;
    /**
     * The two dividers are kept as plain View references, with no narrower widget type.
     */
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final TextInputEditText editNewList;
    @NonNull
    public final TextInputLayout editNewListContainer;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ProgressBar progress;
    /**
     * Root of the layout, returned by getRoot. bind fills it by casting the view it receives, so
     * the layout root must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private DialogBottomSheetFilterListBinding(@NonNull FrameLayout frameLayout, @NonNull ImageButton imageButton, @NonNull MaterialButton materialButton, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull View view, @NonNull View view2, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout, @NonNull ImageView imageView, @NonNull Guideline guideline2, @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar progressBar) {
        this.rootView = frameLayout;
        this.buttonDelete = imageButton;
        this.buttonDone = materialButton;
        this.content = linearLayout;
        this.dialogList = recyclerView;
        this.dialogTitle = textView;
        this.dividerBottom = view;
        this.dividerTop = view2;
        this.editNewList = textInputEditText;
        this.editNewListContainer = textInputLayout;
        this.expandIcon = imageView;
        this.guideline = guideline2;
        this.header = constraintLayout;
        this.progress = progressBar;
    }

    /**
     * Looks up each required child under view in a fixed order and keeps the id being looked up in
     * i, so the failure path can name it. Example: if button_delete and button_done resolve but
     * content does not, i still holds R.id.content when control reaches the throw, and the message
     * names that resource.
     */
    @NonNull
    public static DialogBottomSheetFilterListBinding bind(@NonNull View view) {
        View view2;
        View view3;
        int i = R.id.button_delete;
        ImageButton imageButton = ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.button_done;
            MaterialButton materialButton = ViewBindings.findChildViewById(view, i);
            if (materialButton != null) {
                i = R.id.content;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.dialog_list;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.dialog_title;
                        TextView textView = ViewBindings.findChildViewById(view, i);
                        // Three lookups are chained in one condition. Each assignment to i happens
                        // just before its own lookup, so when the condition stops early, i holds
                        // the id that was not found, whether that is dialog_title, divider_bottom
                        // or divider_top.
                        if (textView != null && (view2 = ViewBindings.findChildViewById(view, (i = R.id.divider_bottom))) != null && (view3 = ViewBindings.findChildViewById(view, (i = R.id.divider_top))) != null) {
                            i = R.id.edit_new_list;
                            TextInputEditText textInputEditText = ViewBindings.findChildViewById(view, i);
                            if (textInputEditText != null) {
                                i = R.id.edit_new_list_container;
                                TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, i);
                                if (textInputLayout != null) {
                                    i = R.id.expand_icon;
                                    ImageView imageView = ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        i = R.id.guideline;
                                        Guideline guideline2 = ViewBindings.findChildViewById(view, i);
                                        if (guideline2 != null) {
                                            i = R.id.header;
                                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, i);
                                            if (constraintLayout != null) {
                                                i = R.id.progress;
                                                ProgressBar progressBar = ViewBindings.findChildViewById(view, i);
                                                if (progressBar != null) {
                                                    // Reached only when all thirteen lookups succeed.
                                                    // The cast throws ClassCastException if the root
                                                    // view is not a FrameLayout.
                                                    return new DialogBottomSheetFilterListBinding((FrameLayout) view, imageButton, materialButton, linearLayout, recyclerView, textView, view2, view3, textInputEditText, textInputLayout, imageView, guideline2, constraintLayout, progressBar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. getResourceName turns the numeric id in i
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any parent.
     */
    @NonNull
    public static DialogBottomSheetFilterListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When a parent is passed, the inflater can still resolve the root's layout params against it,
     * even though the view is not attached at inflate time.
     */
    @NonNull
    public static DialogBottomSheetFilterListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates detached and attaches by hand below, so attaching happens only when attachToParent is
        // true.
        View root = layoutInflater.inflate(R.layout.dialog_bottom_sheet_filter_list, viewGroup, false);
        if (attachToParent) {
            // viewGroup must not be null when attachToParent is true, or this throws.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root captured at construction, which is the same view that bind was given.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
