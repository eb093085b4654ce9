package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel

/** A row's tap: selects it while the selection is on, else opens the indicator's parameters. */
class IndicatorClickListener(
    private val adapter: IndicatorListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
    private val model: IndicatorModel,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (adapter.actionMode != null) {
            adapter.toggleSelection(holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position)
        } else {
            adapter.fragment.showIndicatorEdit(model)
        }
    }
}
