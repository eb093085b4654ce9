/*
 * Gives the OkHttp client builder a hook that changes nothing and an empty `init`.
 */
package com.zalveria.android.util.stetho

import android.content.Context

import okhttp3.OkHttpClient

object FlipperUtil {

    fun applyInterceptor(): OkHttpClient.Builder.() -> Unit {
        return {
            // No interceptor is applied.
        }
    }

    fun init(context: Context) {

    }
}
