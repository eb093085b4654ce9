/*
 * A TokenEvent carrying nullable token and outdated strings, whose toString reports it as
 * OnUpdateFailed.
 */
package unnamed

data class NotificationTokenRequest(
	val token: String?,
	val outdated: String?,
) : TokenEvent() {
	override fun toString(): String = "OnUpdateFailed(token=$token, outdated=$outdated)"
}
