/*
 * A Logger that prints every message and throwable to standard output.
 */
package unnamed

import com.valtatix.foundation.util.Logger

class ConsoleLogger : Logger {
    override fun error(error: String) {
        println(error)
    }

    override fun error(error: Throwable?) {
        // Prints the throwable's format() result and falls back to its message.
        println(error?.format() ?: error?.message!!)
    }

    override fun log(string: String) {
        println(string)
    }

    override fun log(any: Throwable?) {
        println(any?.format() ?: any?.message!!)
    }
}
