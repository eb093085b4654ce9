/*
 * Deferred action on a SearchView chosen by kind: 0 runs the static e, 1 calls show, 2 runs the
 * static d, and any other value requests focus and shows the keyboard if needed.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchViewAction implements Runnable {
   public final SearchView searchView;
   public final int kind;

   public SearchViewAction(SearchView searchView, int kind) {
      this.kind = kind;
      this.searchView = searchView;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            SearchView.e(this.searchView);
            break;
         case 1:
            this.searchView.show();
            break;
         case 2:
            SearchView.d(this.searchView);
            break;
         default:
            this.searchView.requestFocusAndShowKeyboardIfNeeded();
      }
   }
}
