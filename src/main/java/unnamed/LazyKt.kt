package unnamed

/**
 * Chooses a thread-safety strategy for the lazy value; every mode runs the initializer only when
 * the value is first read.
 */
fun <T> createLazy(mode: LazyMode, initializer: () -> T): LazyValue<T> =
    when (mode) {
        LazyMode.SYNCHRONIZED -> LockedLazyImpl(initializer)
        LazyMode.PUBLICATION -> SafeLazyImpl(initializer)
        LazyMode.NONE -> UnsyncLazyImpl(initializer)
    }

fun <T> createSynchronizedLazy(initializer: () -> T): LockedLazyImpl<T> = LockedLazyImpl(initializer)
