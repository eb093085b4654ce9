package unnamed

/** The TOTP setup's error snackbar was dismissed. */
object SnackbarDismissedEvent {
    override fun toString() = "SnackbarDismissedEvent"
}
