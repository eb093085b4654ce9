/*
 * Data for a position share: whether the PnL amount shows, plus star-projected items.
 */
package unnamed

data class PositionShareUiModel(
  val showPnlAmount: Boolean,
  val items: ArrayList<*>
)
