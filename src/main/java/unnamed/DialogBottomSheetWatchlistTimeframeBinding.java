/*
 * Gives typed access to the views of the watchlist timeframe bottom sheet layout. inflate builds
 * the layout, optionally adds it to a parent and passes it to bind, which looks up each required
 * child by id in a fixed order. The root LinearLayout also serves as bottomLayout. The first child
 * not found ends the lookup with a NullPointerException naming its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class DialogBottomSheetWatchlistTimeframeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView dialogList;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ImageView promoBadge;
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind passes the root view for both of the first two parameters.
     */
    private DialogBottomSheetWatchlistTimeframeBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView2) {
        this.rootView = linearLayout;
        this.bottomLayout = linearLayout2;
        this.dialogList = recyclerView;
        this.dialogTitle = textView;
        this.expandIcon = imageView;
        this.header = constraintLayout;
        this.promoBadge = imageView2;
    }

    @NonNull
    public static DialogBottomSheetWatchlistTimeframeBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a layout whose root is not a LinearLayout fails
        // with ClassCastException even if every child exists.
        LinearLayout linearLayout = (LinearLayout) view;
        // i always holds the id being sought, so when for example expand_icon is absent the
        // fall-through reports that id and not an earlier one.
        int i = R.id.dialog_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.dialog_title;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.expand_icon;
                ImageView imageView = ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.header;
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, i);
                    if (constraintLayout != null) {
                        i = R.id.promo_badge;
                        ImageView imageView2 = ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            return new DialogBottomSheetWatchlistTimeframeBinding(linearLayout, linearLayout, recyclerView, textView, imageView, constraintLayout, imageView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogBottomSheetWatchlistTimeframeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the view is inflated without parent layout params and left
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogBottomSheetWatchlistTimeframeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent with attach false lets the root take layout params from
        // viewGroup while the add stays under this method's control; attachToParent true with a
        // null viewGroup throws NullPointerException at addView.
        View root = layoutInflater.inflate(R.layout.dialog_bottom_sheet_watchlist_timeframe, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
