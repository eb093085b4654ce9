package unnamed

/** Progress of an account list update; the list screen only tells loading, done and failed apart. */
object AccountUpdateProgress
