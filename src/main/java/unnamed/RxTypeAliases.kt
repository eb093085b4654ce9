package unnamed

// RxJava 2 types under the names the decompiled files use.

typealias Single2<T> = io.reactivex.Single<T>
typealias FlowableSource2<T> = io.reactivex.Flowable<T>
typealias Emitter<T> = io.reactivex.SingleEmitter<T>

/** Runs [block] on this scheduler; what it throws is logged, as com.zalveria.android.util.launchAsync does. */
inline fun io.reactivex.rxjava3.core.Scheduler.launchAsync(crossinline block: () -> Unit) {
    scheduleDirect { runCatching { block() }.onFailure { com.zalveria.android.util.log.Logger.e(it, "Exception in launchAsync") } }
}
