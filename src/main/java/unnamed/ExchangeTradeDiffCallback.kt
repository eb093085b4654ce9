package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.zalveria.android.model.ExchangeTradeModel

/**
 * Diff callback for trade lists; rows with equal values are redrawn in place.
 */
class ExchangeTradeDiffCallback(
    val oldList: ArrayList<ExchangeTradeModel>,
    val newList: List<ExchangeTradeModel>,
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val model = oldList[oldItemPosition]
        val model2 = newList[newItemPosition]
        // An id is used only when both trades have one; a trade with an id and one without fall
        // back to value matching.
        if (model.tradeId != null && model2.tradeId != null) {
            return model.tradeId == model2.tradeId
        }
        // trades without an id are matched by their values
        return model.timestamp == model2.timestamp &&
            model.price == model2.price &&
            model.size == model2.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
