package unnamed

// Kotlin's own lazy values under the names the callers use.
typealias LazyValue<T> = Lazy<T>

typealias LazyMode = LazyThreadSafetyMode

object LazyFactory {
    @JvmStatic
    fun <T> create(mode: LazyMode, initializer: () -> T): LazyValue<T> = lazy(mode, initializer)

    @JvmStatic
    fun <T> create(initializer: () -> T): LazyValue<T> = lazy(initializer)
}
