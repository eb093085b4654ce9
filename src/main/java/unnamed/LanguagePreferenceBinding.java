/*
 * Binds the language-preference layout. bind looks up the recycler view, title switcher and
 * toolbar by ID under a root that must be a LinearLayout. inflate builds that layout and passes
 * its root to bind, and the resulting object holds the root and the three children for callers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalveria.android.R;

public final class LanguagePreferenceBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextSwitcher smoothTitle;

    @NonNull
    public final MaterialToolbar toolbar;

    private LanguagePreferenceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextSwitcher smoothTitle, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smoothTitle = smoothTitle;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LanguagePreferenceBinding bind(@NonNull View view) {
        // Each lookup sets i before it searches, so when one fails, i holds the missing ID and the
        // exception below names it.
        int i = R.id.recycler_view;
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.smoothTitle;
            TextSwitcher textSwitcher = ViewBindings.findChildViewById(view, i);
            if (textSwitcher != null) {
                i = R.id.toolbar;
                MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, i);
                if (materialToolbar != null) {
                    // The root cast throws ClassCastException if the layout's root is not a
                    // LinearLayout.
                    return new LanguagePreferenceBinding((LinearLayout) view, recyclerView, textSwitcher, materialToolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LanguagePreferenceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LanguagePreferenceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params.
        // The view is added only below when asked, and viewGroup must then be non-null.
        View root = layoutInflater.inflate(R.layout.fragment_language_preference, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
