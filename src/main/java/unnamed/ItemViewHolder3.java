/*
 * RecyclerView view holder that only wraps an item view and adds no state or behavior.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public ItemViewHolder3(View view) {
        super(view);
    }
}
