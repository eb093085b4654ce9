package com.zalveria.android.feature.language.presentation

import android.util.Log
import io.reactivex.Completable

/** Runs the request on its own; the screen that starts it may be gone before it ends. */
internal fun Completable.execute() {
    subscribe({}, { Log.w("Language", "request failed", it) })
}
