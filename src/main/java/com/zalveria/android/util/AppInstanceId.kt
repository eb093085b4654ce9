package com.zalveria.android.util

import io.reactivex.Single


/**
 * Provides the app instance id
 */
interface AppInstanceId {

    /**
     * Returns the app instance id.
     */
    fun getId(): Single<String>
}
