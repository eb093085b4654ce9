package unnamed

/**
 * Value holder whose chains list may be null, unlike its other three lists, which are required.
 */
data class Session3(
    val chains: List<Chain>?,
    val accounts: List<Account>,
    val methods: List<Method>,
    val events: List<Event>
) : AbstractEntryBase() {

  // Printed as "Session" rather than under the class name.
  override fun toString(): String =
      "Session(chains=$chains, accounts=$accounts, methods=$methods, events=$events)"
}
