/*
 * Wraps the default thread factory and names each thread with the given name plus a counter that
 * starts at 1, such as "worker-th-1" and then "worker-th-2".
 */
package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory2(val name: String) : ThreadFactory {
    private val threadFactory = Executors.defaultThreadFactory()
    private val atomicInteger = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        val t = threadFactory.newThread(r)
        t.name = name + "-th-" + atomicInteger.incrementAndGet()
        return t
    }
}
