package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

/** A row's long press (kind 3: the indicator list): starts the selection with the row selected. */
class ItemLongClickListener(
    private val kind: Int,
    private val adapter: IndicatorListAdapter,
    private val holder: RecyclerView.ViewHolder,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (adapter.actionMode == null) {
            adapter.actionMode = (adapter.fragment.requireActivity() as AppCompatActivity)
                .startSupportActionMode(adapter.actionCallback)
        }
        adapter.toggleSelection(holder.bindingAdapterPosition)
        return true
    }
}
