/*
 * Tells DiffUtil how to compare two lists of balance detail rows. Item identity is decided per row
 * type code: the types must match first, then a key field chosen for that type is compared.
 * Content equality falls back to each model's equals.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.zalveria.android.feature.account.details.presentation.model.BalanceUiModel

class BalanceDetailsDiffCallback(
  val oldList: ArrayList<BalanceDetailsUiModel>,
  val newList: List<BalanceDetailsUiModel>
) : DiffUtil.Callback() {

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]

    // Rows of different types are never the same item. The casts below rely on each type code
    // belonging to a single model class; otherwise they throw a ClassCastException.
    if (oldItem.type != newItem.type) return false

    // Any type code not listed here throws an IllegalStateException.
    return when (oldItem.type) {
      10 -> {
        oldItem as WalletUiModel
        newItem as WalletUiModel
        oldItem.name == newItem.name
      }
      11 -> {
        oldItem as BalanceUiModel
        newItem as BalanceUiModel
        // A balance row keeps its identity only while both its asset and its wallet match.
        oldItem.asset == newItem.asset && oldItem.wallet == newItem.wallet
      }
      20 -> {
        oldItem as UnsettledUiModel
        newItem as UnsettledUiModel
        oldItem.exchangeId == newItem.exchangeId
      }
      21 -> {
        oldItem as UnsettledBalanceUiModel
        newItem as UnsettledBalanceUiModel
        oldItem.instrumentId == newItem.instrumentId
      }
      22 -> {
        oldItem as UnsettledBottomUiModel
        newItem as UnsettledBottomUiModel
        oldItem.exchangeId == newItem.exchangeId
      }
      30 -> {
        oldItem as ErrorUiModel
        newItem as ErrorUiModel
        // Error rows have no key field, so any change in their fields makes them a different item.
        oldItem == newItem
      }
      else -> throw IllegalStateException("Unexpected item type ${oldItem.type}")
    }
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    // For wallet rows this uses the custom equals, so a change only to totalFormatted counts as
    // unchanged content.
    return oldList[oldItemPosition] == newList[newItemPosition]
  }

  override fun getOldListSize(): Int {
    return oldList.size
  }

  override fun getNewListSize(): Int {
    return newList.size
  }
}
