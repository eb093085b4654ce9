package unnamed

/** The code of the new secret, typed on the setup form to turn two-factor on. */
data class UserUpdatedEvent(val code: Int)
