/*
 * Starts the owner's controller when id is 0, and stops it for any other id.
 */
package unnamed

class SuspendRunner(
    private val id: Int,
    private val owner: WalletViewModel3
) {

    suspend fun run() {
        when(id) {
            0 -> owner.controller.start()
            else -> owner.controller.stop()
        }
    }
}
