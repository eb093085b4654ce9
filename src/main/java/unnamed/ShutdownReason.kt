/*
 * Pairs a numeric close code with its reason text; NORMAL_CLOSURE holds code 1000.
 */
package unnamed

data class ShutdownReason(val code: Int, val reason: String) {
    companion object {
        val NORMAL_CLOSURE: ShutdownReason = ShutdownReason(1000, "Normal closure")
    }
}
