/*
 * Static facade over Timber: each overload passes its arguments straight to the matching Timber
 * call, which dispatches to whatever trees are planted. @JvmStatic lets Java call them as
 * Logger.e(...) without INSTANCE.
 */
package com.zalveria.android.util.log

import timber.log.Timber

@Suppress("unused")
object Logger {
    @JvmStatic
    fun e(throwable: Throwable?, message: String?) = Timber.e(throwable, message)
    @JvmStatic
    fun w(throwable: Throwable?, message: String?) = Timber.w(throwable, message)
    @JvmStatic
    fun i(throwable: Throwable?, message: String?) = Timber.i(throwable, message)
    @JvmStatic
    fun d(throwable: Throwable?, message: String?) = Timber.d(throwable, message)

    /**
     * Throwable-only overloads leave Timber to build the message from the exception.
     */
    @JvmStatic
    fun e(throwable: Throwable?) = Timber.e(throwable)
    @JvmStatic
    fun w(throwable: Throwable?) = Timber.w(throwable)
    @JvmStatic
    fun i(throwable: Throwable?) = Timber.i(throwable)
    @JvmStatic
    fun d(throwable: Throwable?) = Timber.d(throwable)

    @JvmStatic
    fun e(message: String?) = Timber.e(message)
    @JvmStatic
    fun w(message: String?) = Timber.w(message)
    @JvmStatic
    fun i(message: String?) = Timber.i(message)
    @JvmStatic
    fun d(message: String?) = Timber.d(message)
}
