/*
 * Binds the views of one unsettled balance list row so callers reach them through fields instead
 * of repeated lookups. inflate creates the row from its layout and hands the root to bind. bind
 * looks up each required child by id and builds the binding only when all eight are present;
 * otherwise it throws, naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * A view binding class for the layout file {@code item_balance_list_unsettled.xml}. This class
 * provides direct access to the views in the layout file.
 */
public final class ItemUnsettledBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind requires the layout root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowCollapse;

    /**
     * Typed as a plain View, so any view class with this id satisfies bind.
     */
    @NonNull
    public final View collapseHitbox;

    @NonNull
    public final TextView count;

    @NonNull
    public final LinearLayout innerContainer;

    @NonNull
    public final TextView name;

    @NonNull
    public final Space outerPadding;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView wallet;

    private ItemUnsettledBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowCollapse,
                                 @NonNull View collapseHitbox, @NonNull TextView count,
                                 @NonNull LinearLayout innerContainer, @NonNull TextView name,
                                 @NonNull Space outerPadding, @NonNull ProgressBar progress,
                                 @NonNull ImageView wallet) {
        this.rootView = rootView;
        this.arrowCollapse = arrowCollapse;
        this.collapseHitbox = collapseHitbox;
        this.count = count;
        this.innerContainer = innerContainer;
        this.name = name;
        this.outerPadding = outerPadding;
        this.progress = progress;
        this.wallet = wallet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUnsettledBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from XML are not applied until
        // the row is attached somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUnsettledBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, because attaching would make inflate return the parent
        // rather than the row. Adding the view afterwards keeps root pointing at the row.
        View root = inflater.inflate(R.layout.item_balance_list_unsettled, parent, false);
        if (attachToParent) {
            // Passing true for attachToParent with a null parent throws NullPointerException at
            // this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUnsettledBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so breaking out of this block leaves id set
        // to the first view not found. The lookups after it are skipped.
        missingId:
        {
            id = R.id.arrow_collapse;
            ImageView arrowCollapse = ViewBindings.findChildViewById(rootView, id);
            if (arrowCollapse == null) {
                break missingId;
            }

            id = R.id.collapse_hitbox;
            View collapseHitbox = ViewBindings.findChildViewById(rootView, id);
            if (collapseHitbox == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.inner_container;
            LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
            if (innerContainer == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.outer_padding;
            Space outerPadding = ViewBindings.findChildViewById(rootView, id);
            if (outerPadding == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.wallet;
            ImageView wallet = ViewBindings.findChildViewById(rootView, id);
            if (wallet == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the row's root is not a LinearLayout.
            return new ItemUnsettledBinding((LinearLayout) rootView, arrowCollapse, collapseHitbox,
                    count, innerContainer, name, outerPadding, progress, wallet);
        }
        // Turns the numeric id into its full resource name, for example one ending in id/wallet,
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
