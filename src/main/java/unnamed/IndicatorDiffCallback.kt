package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel

/** The indicator list's rows: the same indicator by id, unchanged when the model is equal. */
class IndicatorDiffCallback(
    private val oldList: List<IndicatorModel>,
    private val newList: List<IndicatorModel>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
