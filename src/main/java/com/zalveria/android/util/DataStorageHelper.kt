package com.zalveria.android.util

import com.fasterxml.jackson.databind.ObjectMapper
import com.zalveria.android.LachesisAndroidApplication
import io.reactivex.rxjava3.core.Single

/**
 * Values kept as JSON files in the app's files folder, by file name.
 */
object DataStorageHelper {

    private val objectMapper = ObjectMapper()

    /** The value stored in [file], or [default] when nothing was stored yet. */
    fun <T : Any> read(file: String, type: Class<T>, default: T): Single<T> = Single.fromCallable {
        val path = LachesisAndroidApplication.appContext.getFileStreamPath(file)
        if (path.exists()) objectMapper.readValue(path, type) else default
    }
}
