/*
 * Passes the item view to BaseItemViewHolder and adds no behaviour of its own.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder extends BaseItemViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
