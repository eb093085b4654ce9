/*
 * DiffUtil callback for trade lists: rows count as the same trade by trade id, and as unchanged
 * only when the models are fully equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.zalveria.android.model.ExchangeTradeModel

class ExchangeTradeDiffCallback(
    val oldList: ArrayList<ExchangeTradeModel>,
    val newList: List<ExchangeTradeModel>,
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldModel = oldList[oldItemPosition]
        val newModel = newList[newItemPosition]
        // Both ids must be present; if either is null the trade is matched on timestamp, price and
        // size instead.
        if (oldModel.tradeId != null && newModel.tradeId != null) {
            return oldModel.tradeId == newModel.tradeId
        }
        // trades without an id are matched by their values
        return oldModel.timestamp == newModel.timestamp &&
            oldModel.price == newModel.price &&
            oldModel.size == newModel.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
