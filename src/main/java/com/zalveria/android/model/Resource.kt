package com.zalveria.android.model

import io.reactivex.Observable
import io.reactivex.Single

/**
 * State of a value that is loaded asynchronously: nothing yet, loading, loaded or failed.
 * Loading and Failure may still carry earlier data.
 */
sealed class Resource<out T>(open val data: T?)

data class Success<out T>(override val data: T) : Resource<T>(data)

data class Loading<out T>(override val data: T? = null) : Resource<T>(data)

object None : Resource<Nothing>(null)

/** Maps the data of the resource and keeps its state. */
inline fun <T, R> Resource<T>.mapData(mapper: (T) -> R): Resource<R> = when (this) {
    is Success -> Success(mapper(data))
    is Loading -> Loading(data?.let(mapper))
    is Failure -> Failure(throwable, data?.let(mapper))
    None -> None
}

fun <T> Resource<T>.takeIfSuccess(): T? = (this as? Success<T>)?.data

fun Resource<*>.throwableIfFailure(): Throwable? = (this as? Failure<*>)?.throwable

fun <T> Resource<T>.takeOrDefault(default: T): T = takeIfSuccess() ?: default

fun <T> unwrap(success: Success<T>): T = success.data

fun <T, R> mapToResource(mapper: (T) -> R, value: T): Resource<R> = Success(mapper(value))

/** The data of each Success; other states are skipped. */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<out Resource<T>>.success(): Observable<T> =
    filter { it is Success<*> }.map { (it as Success<T>).data }

/** The data of the first Success. */
fun <T> Observable<out Resource<T>>.singleSuccess(): Single<T> = success().firstOrError()

@JvmName("singleSuccessOf")
fun <T> singleSuccess(source: Observable<out Resource<T>>): Single<T> = source.singleSuccess()
