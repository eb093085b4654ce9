/*
 * RecyclerView view holder that only wraps its item view and adds no state.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemViewHolder2 extends RecyclerView.ViewHolder {
   public ListItemViewHolder2(View view) {
      super(view);
   }
}
