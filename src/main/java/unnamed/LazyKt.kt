/*
 * Wraps the standard lazy(), either with a caller-chosen thread-safety mode or fixed to
 * SYNCHRONIZED.
 */
package unnamed

fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
