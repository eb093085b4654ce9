package unnamed

/** The current two-factor code, typed before a new secret is issued. */
data class UserLoadingEvent(val code: Int)
