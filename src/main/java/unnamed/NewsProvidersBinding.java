/*
 * Holds the views of the fragment_news_providers layout. inflate builds the layout, optionally
 * adds it to the parent, and looks up the toolbar and list once, so callers reach them as fields.
 * getRoot returns the LinearLayout root.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.zalveria.android.R;

/**
 * Binding for the fragment_news_providers layout: the toolbar and the providers' list.
 */
public final class NewsProvidersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView list;

    private NewsProvidersBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.list = list;
    }

    @NonNull
    public static NewsProvidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to inflate so its layout params apply, but the view is added by
        // hand. So when attachToParent is true, parent must not be null.
        View view = inflater.inflate(R.layout.fragment_news_providers, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The root is cast to LinearLayout, so the layout's root element must be one for this call
        // to succeed.
        return new NewsProvidersBinding((LinearLayout) view, view.findViewById(R.id.toolbar), view.findViewById(R.id.list));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
