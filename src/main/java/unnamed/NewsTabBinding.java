/*
 * Binds the news tab layout: the empty-list include, the news RecyclerView and the
 * SwipeRefreshLayout are looked up under a ConstraintLayout root and kept as typed references.
 * Both inflate variants create the layout and hand it to bind, which either returns a complete
 * binding or throws naming the first view it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveria.android.R;

public final class NewsTabBinding implements ViewBinding {
    @NonNull
    public final EmptyListLayoutBinding layoutEmptyList;
    @NonNull
    public final RecyclerView newsList;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout newsTab;
    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    private NewsTabBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyListLayoutBinding layoutEmptyList, @NonNull RecyclerView newsList, @NonNull ConstraintLayout newsTab, @NonNull SwipeRefreshLayout swiperefresh) {
        this.rootView = rootView;
        this.layoutEmptyList = layoutEmptyList;
        this.newsList = newsList;
        this.newsTab = newsTab;
        this.swiperefresh = swiperefresh;
    }

    @NonNull
    public static NewsTabBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so when a lookup fails the message
        // built after the nested checks names that view, e.g. a missing news_list reports
        // news_list's resource name.
        int id = R.id.layout_empty_list;
        View p1 = ViewBindings.findChildViewById(rootView, id);
        if (p1 != null) {
            EmptyListLayoutBinding layoutEmptyList = EmptyListLayoutBinding.bind(p1);
            id = R.id.news_list;
            RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
            if (newsList != null) {
                // The root itself is the tab container, so it must be a ConstraintLayout or this
                // cast throws; rootView and newsTab end up as the same object.
                ConstraintLayout newsTab = (ConstraintLayout) rootView;
                id = R.id.swiperefresh;
                SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
                if (swiperefresh != null) {
                    return new NewsTabBinding(newsTab, layoutEmptyList, newsList, newsTab, swiperefresh);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NewsTabBinding inflate(@NonNull LayoutInflater inflater) {
        return NewsTabBinding.inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static NewsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent without adding it; attaching is done by hand below, which needs a
        // non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.news_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return NewsTabBinding.bind(view);
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
