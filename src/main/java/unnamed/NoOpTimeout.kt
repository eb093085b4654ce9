/*
 * Subclass of u5a whose g and d return this same instance and whose f does nothing.
 */
package unnamed

import java.util.concurrent.TimeUnit

internal class NoOpTimeout : u5a() {
    override fun g(timeout: Long, unit: TimeUnit): u5a = this
    override fun d(deadlineNanos: Long): u5a = this
    override fun f() {
    }
}
