package unnamed

/**
 * The user loop's first effect (ProfileLoadingFunction kind 1): the current sign-in user, or an
 * anonymous one when there is none.
 */
object OpenDepositEffect : UserEffect()
