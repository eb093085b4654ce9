package unnamed

/** A row of the account list; its view type is what the adapter reads as the row's int. */
abstract class AccountListItemUiModel : IntProvider() {

    abstract val viewType: Int

    override fun readInt(): Int = viewType
}
