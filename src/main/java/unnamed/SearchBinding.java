/*
 * Binds the views of the search_layout layout to typed fields: bind looks up each required child
 * by ID and builds an instance only when all eleven are present, and both inflate overloads
 * inflate the layout and pass its root to bind. The root must be a ConstraintLayout, which getRoot
 * returns. A missing child is reported through a NullPointerException that names the first missing
 * ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalveria.android.R;

public final class SearchBinding implements ViewBinding {
   @NonNull
   public final AppBarLayout appbar;
   @NonNull
   public final View divider;
   @NonNull
   public final TextView limit;
   @NonNull
   public final LinearLayout limitGroup;
   @NonNull
   public final RecyclerView recyclerPopular;
   @NonNull
   public final RecyclerView recyclerSearch;
   @NonNull
   public final ImageButton searchClear;
   @NonNull
   public final EditText searchEdit;
   @NonNull
   public final TextView selectedWatchlist;
   @NonNull
   public final TextView textEmptyResult;
   @NonNull
   public final MaterialToolbar toolbar;
   /**
    * Kept private and exposed through getRoot with its ConstraintLayout type.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Private, so instances come only from bind, which passes a found view for every parameter.
    */
   private SearchBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull View divider,
      @NonNull TextView limit,
      @NonNull LinearLayout limitGroup,
      @NonNull RecyclerView recyclerPopular,
      @NonNull RecyclerView recyclerSearch,
      @NonNull ImageButton searchClear,
      @NonNull EditText searchEdit,
      @NonNull TextView selectedWatchlist,
      @NonNull TextView textEmptyResult,
      @NonNull MaterialToolbar toolbar
   ) {
      this.rootView = rootView;
      this.appbar = appbar;
      this.divider = divider;
      this.limit = limit;
      this.limitGroup = limitGroup;
      this.recyclerPopular = recyclerPopular;
      this.recyclerSearch = recyclerSearch;
      this.searchClear = searchClear;
      this.searchEdit = searchEdit;
      this.selectedWatchlist = selectedWatchlist;
      this.textEmptyResult = textEmptyResult;
      this.toolbar = toolbar;
   }

   @NonNull
   public static SearchBinding bind(@NonNull View rootView) {
      // id always holds the ID being looked up, so when a lookup returns null the message below
      // names that ID.
      int id = R.id.appbar;
      // Lookups run in a fixed order and stop at the first missing view; later IDs are not
      // checked.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar != null) {
         id = R.id.divider;
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider != null) {
            id = R.id.limit;
            TextView limit = ViewBindings.findChildViewById(rootView, id);
            if (limit != null) {
               id = R.id.limit_group;
               LinearLayout limitGroup = ViewBindings.findChildViewById(rootView, id);
               if (limitGroup != null) {
                  id = R.id.recycler_popular;
                  RecyclerView recyclerPopular = ViewBindings.findChildViewById(rootView, id);
                  if (recyclerPopular != null) {
                     id = R.id.recycler_search;
                     RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
                     if (recyclerSearch != null) {
                        id = R.id.search_clear;
                        ImageButton searchClear = ViewBindings.findChildViewById(rootView, id);
                        if (searchClear != null) {
                           id = R.id.search_edit;
                           EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
                           if (searchEdit != null) {
                              id = R.id.selected_watchlist;
                              TextView selectedWatchlist = ViewBindings.findChildViewById(rootView, id);
                              if (selectedWatchlist != null) {
                                 id = R.id.text_empty_result;
                                 TextView textEmptyResult = ViewBindings.findChildViewById(rootView, id);
                                 if (textEmptyResult != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                       // The cast throws ClassCastException if the root is not a
                                       // ConstraintLayout, even when every child was found.
                                       return new SearchBinding(
                                          (ConstraintLayout)rootView,
                                          appbar,
                                          divider,
                                          limit,
                                          limitGroup,
                                          recyclerPopular,
                                          recyclerSearch,
                                          searchClear,
                                          searchEdit,
                                          selectedWatchlist,
                                          textEmptyResult,
                                          toolbar
                                       );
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

      // Reached only after a failed lookup; for example, a missing search_edit makes the message
      // end with the resource name of that ID.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root is not attached anywhere and no layout parameters
      // from a parent are generated for it.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates with attachToParent false so the returned view is the layout root rather
      // than the parent; attaching happens below if asked.
      View root = inflater.inflate(R.layout.search_layout, parent, false);
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind still throws if the inflated layout lacks a required child, even after the root was
      // added to parent.
      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // Returns the root given to bind, the inflated layout view.
      return this.rootView;
   }
}
