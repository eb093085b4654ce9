/*
 * Lets callers observe LiveData with a plain Kotlin lambda by wrapping it in an Observer; observe
 * restricts T to non-null types, while observeNullable passes T? through.
 */
package com.zalveria.android.util.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

inline fun <T : Any> LiveData<T>.observe(lifecycleOwner: LifecycleOwner, crossinline callback: (T) -> Unit) {
    observe(lifecycleOwner, Observer { callback(it) })
}

inline fun <T> LiveData<T>.observeNullable(lifecycleOwner: LifecycleOwner, crossinline callback: (T?) -> Unit) {
    observe(lifecycleOwner, Observer { callback(it) })
}
