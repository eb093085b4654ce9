/*
 * Holds the views of one row of the watchlist select dialog and fills them from a
 * WatchlistItemSelectUiModel. inflate builds layout_watchlist_select without attaching it, adds it
 * to the parent only when asked, and passes the root to bind. bind finds the name, count and
 * checkbox children and throws, naming the first one absent. setItem then writes the model into
 * those views. It sets every one each time, so it can be called again on the same binding with
 * another model.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

/**
 * Binds a row of the watchlist select dialog (layout_watchlist_select): the watchlist's name, its
 * tickers against the limit, and a check when it holds the instrument; its item fills them.
 */
public final class ItemWatchlistSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView count;
    @NonNull
    public final CheckBox checkbox;

    private ItemWatchlistSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView count, @NonNull CheckBox checkbox) {
        this.rootView = rootView;
        this.name = name;
        this.count = count;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Shows the row's watchlist; one that is full and lacks the instrument shows disabled. */
    public void setItem(@NonNull WatchlistItemSelectUiModel item) {
        name.setText(item.getName());
        count.setText(item.getTickerCountAndLimitFormatted());
        checkbox.setChecked(item.getHasTicker());
        // The same flag sets the enabled state of the root, the name and the checkbox; the count
        // view's enabled state is never touched here.
        rootView.setEnabled(item.getAvailableForChange());
        name.setEnabled(item.getAvailableForChange());
        checkbox.setEnabled(item.getAvailableForChange());
    }

    @NonNull
    public static ItemWatchlistSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToParent false lets the parent supply layout params.
        // Attaching is then done by hand, which throws if attachToParent is true with a null
        // parent.
        View root = inflater.inflate(R.layout.layout_watchlist_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWatchlistSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its lookup, so when a lookup fails and breaks out, id still names
        // that missing view for the exception message.
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            return new ItemWatchlistSelectBinding((LinearLayout) rootView, name, count, checkbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
