package com.zalveria.android.util.log

import unnamed.TimberLog

@Suppress("unused")
object Logger {
    @JvmStatic
    fun e(throwable: Throwable?, message: String?) = TimberLog.forest.e(throwable, message)
    @JvmStatic
    fun w(throwable: Throwable?, message: String?) = TimberLog.forest.w(throwable, message)
    @JvmStatic
    fun i(throwable: Throwable?, message: String?) = TimberLog.forest.i(throwable, message)
    @JvmStatic
    fun d(throwable: Throwable?, message: String?) = TimberLog.forest.d(throwable, message)

    @JvmStatic
    fun e(throwable: Throwable?) = TimberLog.forest.e(throwable)
    @JvmStatic
    fun w(throwable: Throwable?) = TimberLog.forest.w(throwable)
    @JvmStatic
    fun i(throwable: Throwable?) = TimberLog.forest.i(throwable)
    @JvmStatic
    fun d(throwable: Throwable?) = TimberLog.forest.d(throwable)

    @JvmStatic
    fun e(message: String?) = TimberLog.forest.e(message)
    @JvmStatic
    fun w(message: String?) = TimberLog.forest.w(message)
    @JvmStatic
    fun i(message: String?) = TimberLog.forest.i(message)
    @JvmStatic
    fun d(message: String?) = TimberLog.forest.d(message)
}
