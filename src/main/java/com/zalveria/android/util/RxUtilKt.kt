/*
 * Adapts RxJava streams of Resource values and logs their lifecycle. The combine helpers merge
 * several Resource streams into one: the result is Success only when every input is Success,
 * otherwise it carries the first Failure in argument order, or Loading. toLiveData bridges an
 * Observable to LiveData and turns upstream errors into a logged, silent completion. The remaining
 * helpers defer work onto the IO or computation schedulers, register disposables with a
 * CompositeDisposable, and print subscribe, event and dispose messages for Single, Maybe,
 * Observable and Flowable.
 */
package com.zalveria.android.util

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData as publisherToLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import com.zalveria.android.util.log.Logger as AppLogger

/**
 * combineLatest emits nothing until each source has emitted once, then re-evaluates on every later
 * emission from either source. For example, (Failure(e), Loading) gives Failure(e), and
 * (Success(1), Loading) gives Loading.
 */
fun <T1, T2, R> combineResource(
    source1: Observable<Resource<T1>>,
    source2: Observable<Resource<T2>>,
    combineFunction: (T1, T2) -> R
): Observable<Resource<R>> =
    Observable.combineLatest(source1, source2,
        BiFunction<Resource<T1>, Resource<T2>, Resource<R>> { res1, res2 ->
            if (res1 is Success && res2 is Success) {
                Success(
                    combineFunction(
                        res1.data,
                        res2.data
                    )
                )
            } else {
                // Failures are checked before the Loading fallback and in source order. If both
                // inputs failed, only source1's throwable is reported.
                when {
                    res1 is Failure -> Failure(
                        res1.throwable
                    )
                    res2 is Failure -> Failure(
                        res2.throwable
                    )
                    else -> Loading()
                }
            }
        })

/**
 * The output is driven only by this stream; the other stream's latest value is just sampled. Under
 * withLatestFrom, items from this stream that arrive before the other has emitted anything are
 * dropped. Emissions from the other stream alone produce nothing.
 */
fun <T1, T2, R> Observable<Resource<T1>>.withLatestResourceFrom(
    other: ObservableSource<Resource<T2>>,
    combineFunction: (T1, T2) -> R
): Observable<Resource<R>> =
    this.withLatestFrom(
        other
    ) { res1, res2 ->
        if (res1 is Success && res2 is Success) {
            Success(
                combineFunction(
                    res1.data,
                    res2.data
                )
            )
        } else {
            when {
                res1 is Failure -> Failure(
                    res1.throwable
                )
                res2 is Failure -> Failure(
                    res2.throwable
                )
                else -> Loading()
            }
        }
    }


/**
 * Follows the same rule as the two-source version. The first Failure among source1..source3 wins,
 * and Success requires all three.
 */
fun <T1, T2, T3, R> combineResource(
    source1: Observable<Resource<T1>>,
    source2: Observable<Resource<T2>>,
    source3: Observable<Resource<T3>>,
    combineFunction: (T1, T2, T3) -> R
): Observable<Resource<R>> =
    Observable.combineLatest(source1, source2, source3,
        Function3<Resource<T1>, Resource<T2>, Resource<T3>, Resource<R>> { res1, res2, res3 ->
            if (res1 is Success && res2 is Success && res3 is Success) {
                Success(
                    combineFunction(
                        res1.data,
                        res2.data,
                        res3.data
                    )
                )
            } else {
                when {
                    res1 is Failure -> Failure(
                        res1.throwable
                    )
                    res2 is Failure -> Failure(
                        res2.throwable
                    )
                    res3 is Failure -> Failure(
                        res3.throwable
                    )
                    else -> Loading()
                }
            }
        })


/**
 * combineLatest waits for all four sources before it emits. A single source that never emits keeps
 * the result silent.
 */
fun <T1, T2, T3, T4, R> combineResource(
    source1: Observable<Resource<T1>>,
    source2: Observable<Resource<T2>>,
    source3: Observable<Resource<T3>>,
    source4: Observable<Resource<T4>>,
    combineFunction: (T1, T2, T3, T4) -> R
): Observable<Resource<R>> {
    return Observable.combineLatest(source1, source2, source3, source4,
        Function4<Resource<T1>, Resource<T2>, Resource<T3>, Resource<T4>, Resource<R>> { res1, res2, res3, res4 ->
            if (res1 is Success && res2 is Success && res3 is Success && res4 is Success) {
                Success(
                    combineFunction(
                        res1.data,
                        res2.data,
                        res3.data,
                        res4.data
                    )
                )
            } else {
                when {
                    res1 is Failure -> Failure(
                        res1.throwable
                    )
                    res2 is Failure -> Failure(
                        res2.throwable
                    )
                    res3 is Failure -> Failure(
                        res3.throwable
                    )
                    res4 is Failure -> Failure(
                        res4.throwable
                    )
                    else -> Loading()
                }
            }
        })
}


/**
 * doOnEvent fires once, with either the value or the throwable. printEvent chooses the message
 * from whichever one is non-null.
 */
fun <T> Single<T>.log(tag: String): Single<T> =
    this.doOnEvent { success, throwable: Throwable? ->
        printEvent(
            tag,
            success,
            throwable
        )
    }
        .doOnSubscribe { AppLogger.d("$tag: Subscribe") }
        .doOnDispose { AppLogger.d("$tag: Dispose") }


/**
 * Errors are logged and swapped for an empty Flowable, so after a failure the LiveData simply
 * stops updating and never receives an error. The LATEST strategy buffers only the newest item
 * when the downstream requests fewer items than the Observable emits.
 */
fun <T> Observable<T>.toLiveData(
    backPressureStrategy: BackpressureStrategy =
        BackpressureStrategy.LATEST
): LiveData<T> =
    this.toFlowable(backPressureStrategy).onErrorResumeNext(Function { throwable: Throwable ->
        logErrorAndEmpty<T>(
            throwable
        )
    }).publisherToLiveData()


// Logs the error and completes the stream instead of propagating the error
private fun <T> logErrorAndEmpty(throwable: Throwable): Publisher<T> {
    AppLogger.e(throwable)
    // Completes immediately without emitting any item, so the stream ends normally.
    return Flowable.empty()
}

/**
 * defer runs block again for each subscription, and subscribeOn moves that call to an IO thread.
 * Any blocking setup inside block therefore stays off the caller's thread.
 */
fun <T> deferOnIO(block: () -> ObservableSource<T>): Observable<T> =
    Observable.defer { block() }.subscribeOn(Schedulers.io())

fun <T> deferOnComputation(block: () -> ObservableSource<T>): Observable<T> =
    Observable.defer { block() }.subscribeOn(Schedulers.computation())

/**
 * Returns the same Disposable it registers, so the caller can dispose it alone. Clearing the
 * composite also disposes it.
 */
inline infix fun CompositeDisposable.launch(block: () -> Disposable): Disposable =
    block().also { this.add(it) }

@SuppressLint("CheckResult")
inline fun launchAsync(scheduler: Scheduler = Schedulers.computation(), crossinline block: () -> Unit) {
    // Exceptions from block are caught and logged rather than passed to the scheduler. The
    // returned Disposable is dropped, which is why CheckResult is suppressed.
    scheduler.scheduleDirect { runCatching(block).onFailure { AppLogger.e(it, "Exception in launchAsync") } }
}

fun <T> Observable<T>.log(tag: String): Observable<T> =
    doOnEach {
        // The printed Notification covers onNext, onError and onComplete alike.
        AppLogger.d("$tag: Each $it")
    }.doOnSubscribe { AppLogger.d("$tag: Subscribe") }.doOnDispose { AppLogger.d("$tag: Dispose") }


/**
 * A non-null value wins over the error, and if both are null the event is treated as completion.
 * For a Maybe, that case is an empty completion.
 */
fun <T> printEvent(tag: String, success: T?, error: Throwable?) {
    when {
        success != null -> AppLogger.d("$tag: Success ${success}")
        error != null -> AppLogger.d("$tag: Error ${error}")
        else -> AppLogger.d("$tag: Complete")
    }
}


/**
 * Flowable subscriptions end through cancellation, so doOnCancel is hooked instead of doOnDispose.
 */
fun <T> Flowable<T>.log(tag: String): Flowable<T> =
    doOnEach { AppLogger.d("$tag: Each $it") }
        .doOnSubscribe { AppLogger.d("$tag: Subscribe") }
        .doOnCancel { AppLogger.d("$tag: Cancel") }


/**
 * A Maybe that completes empty passes null for both arguments, which printEvent logs as Complete.
 */
fun <T> Maybe<T>.log(tag: String): Maybe<T> =
    doOnEvent { success, throwable: Throwable? -> printEvent(tag, success, throwable) }
        .doOnSubscribe { AppLogger.d("$tag: Subscribe") }
        .doOnDispose { AppLogger.d("$tag: Dispose") }
