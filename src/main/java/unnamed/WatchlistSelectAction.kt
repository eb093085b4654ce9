package unnamed

/** The watchlist select dialog's row tapped: the instrument goes into that watchlist, or out of it. */
internal class ToggleWatchlistSelectionAction(val item: WatchlistItemSelectUiModel)

/** A new watchlist named in the watchlist select dialog. */
class CreateWatchlistAction(val name: String)

/** The watchlist select dialog's event after a new (empty) watchlist was made: its name field clears. */
object EmptyCreated
