/*
 * Runs the wrapped function on each accepted value and drops its result.
 */
package unnamed

class FunctionConsumer(val function: (Any?) -> Any?, val kind: Int) : Acceptor {
    override fun accept(p: Any?) {
        when (kind) {
            2 -> function(p)
            else -> function(p)
        }
    }
}
