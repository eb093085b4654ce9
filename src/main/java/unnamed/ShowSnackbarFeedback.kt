package unnamed

/** A message the watchlists tab shows in its snackbar. */
data class ShowSnackbarFeedback(val value: String) : WatchlistFeedback()

/** The user's plan stops the action: the tab opens the subscription screen. */
object UpgradeFeedback : WatchlistFeedback()

/** The action needs a signed-in user. */
object SignInRequiredFeedback : WatchlistFeedback()

/** The feedback the watchlists tab compares against by value. */
object Effects {
    val signInRequired: WatchlistFeedback = SignInRequiredFeedback
}

/** The edit of the watchlists was asked for (the edit button; a dismissed snackbar); it changes no watchlist. */
object ShowEditEvent

/** The watchlists are asked for again (the tab's retry button); they follow the repository, so nothing changes here. */
object RefreshEvent
