package unnamed

import com.zalveria.android.model.Success

/**
 * Builds singles that wait for the first successful result of the user manager.
 */
class UserSessionFlows(
	private val userManager: UserManager,
	private val userAuthProvider: UserAuthProvider
) {
	/**
	 * Only the first Success event is taken; singleOrError fails if events completes before any
	 * Success arrives.
	 */
	fun observeSuccessfulLogout() = userManager
		.events
		.ofType(Success::class.java)
		.take(1)
		.singleOrError()
		.flatMap(EventTransform(SessionMapper(this, 0), 10))

	fun observeSuccessfulLogin() = userManager
		.events
		.ofType(Success::class.java)
		.take(1)
		.singleOrError()
		.flatMap(EventTransform(SessionMapper(this, 1), 11))
}
