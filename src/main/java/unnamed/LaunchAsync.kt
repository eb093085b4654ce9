package unnamed

/** Runs [block] on this scheduler; what it throws is logged, as com.zalveria.android.util.launchAsync does. */
inline fun io.reactivex.rxjava3.core.Scheduler.launchAsync(crossinline block: () -> Unit) {
    scheduleDirect { runCatching { block() }.onFailure { com.zalveria.android.util.log.Logger.e(it, "Exception in launchAsync") } }
}
