/*
 * Holds the exchange name text, its icon and the help view found under a given root. There is no
 * inflate here, so callers bind a view they already have.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

/**
 * Binding of layout_form_exchange: the exchange's logo and name, and its help button.
 */
public final class LayoutFormExchangeBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView exchange;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View help;

    private LayoutFormExchangeBinding(@NonNull View rootView, @NonNull TextView exchange, @NonNull ImageView icon, @NonNull View help) {
        this.rootView = rootView;
        this.exchange = exchange;
        this.icon = icon;
        this.help = help;
    }

    @NonNull
    public static LayoutFormExchangeBinding bind(@NonNull View view) {
        // Plain findViewById returns null for an absent id and nothing here checks it, so a field
        // holds null when its child is missing. The root keeps whatever View type it has, with no
        // cast.
        return new LayoutFormExchangeBinding(view, view.findViewById(R.id.exchange), view.findViewById(R.id.icon), view.findViewById(R.id.help));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
