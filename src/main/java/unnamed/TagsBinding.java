/*
 * Binds fragment_coin_overview_tags: a FrameLayout root holding a ChipGroup tags and a view
 * tagsDummy. bind looks up each child by id in turn. It either returns the binding or throws,
 * naming the first id it could not find. inflate inflates without attaching, optionally adds the
 * root to parent, then calls bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zalveria.android.R;

/** View binding for the fragment_coin_overview_tags layout. */
public final class TagsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ChipGroup tags;
    @NonNull
    public final View tagsDummy;

    private TagsBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup tags, @NonNull View tagsDummy) {
        this.rootView = rootView;
        this.tags = tags;
        this.tagsDummy = tagsDummy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root rather than the parent, which bind needs
        // to cast to FrameLayout.
        View root = inflater.inflate(R.layout.fragment_coin_overview_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagsBinding bind(@NonNull View rootView) {
        int id;
        // Any missing child breaks out of this labelled block with id still holding the id that
        // failed, so the message below names that view.
        missingId: {
            id = R.id.tags;
            // findChildViewById searches the views below the root, not the root itself.
            ChipGroup tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }
            // id is reassigned before each lookup so that, on a miss, it matches the lookup that
            // just failed.
            id = R.id.tags_dummy;
            View tagsDummy = ViewBindings.findChildViewById(rootView, id);
            if (tagsDummy == null) {
                break missingId;
            }
            // A root of another type than FrameLayout throws ClassCastException here.
            return new TagsBinding((FrameLayout) rootView, tags, tagsDummy);
        }
        // getResourceName gives the full package:id/entry name, so a missing tags_dummy is
        // reported by its resource entry tags_dummy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
