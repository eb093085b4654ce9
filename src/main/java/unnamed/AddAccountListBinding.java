/*
 * Wraps fragment_account_add_list and exposes its exchange list, found under the root by the
 * recycler_view id. inflate builds the view unattached, adds it to the parent only when attach is
 * true, and passes it to bind. bind also works on a view that was inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalveria.android.R;

/**
 * Binding of fragment_account_add_list: the list of exchanges to add an account for.
 */
public final class AddAccountListBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private AddAccountListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static AddAccountListBinding bind(@NonNull View view) {
        // The root is kept as a plain View and the list is looked up beneath it, so the layout's
        // root may be any container that holds recycler_view.
        return new AddAccountListBinding(view, view.findViewById(R.id.recycler_view));
    }

    @NonNull
    public static AddAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Passing the parent with false lets the inflater build the root's layout parameters from
        // that parent, while the explicit addView below attaches it only once.
        View view = inflater.inflate(R.layout.fragment_account_add_list, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
