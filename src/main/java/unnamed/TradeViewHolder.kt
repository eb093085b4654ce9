package unnamed

/** The holder of a trade row (item_trade). */
class TradeViewHolder(val binding: ItemTradeBinding) : BaseViewHolder(binding)
