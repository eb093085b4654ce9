package unnamed

/** An exchange row of the account list (view type 2): its logo and name; rows match by exchange. */
data class ExchangeItemUiModel(
    val exchangeId: String,
    val name: String,
) : AccountListItemUiModel(), SecondaryEntry {

    override val viewType: Int
        get() = 2

    override val key: String
        get() = exchangeId
}
