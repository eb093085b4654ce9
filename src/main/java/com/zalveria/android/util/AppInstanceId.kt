package com.zalveria.android.util

import unnamed.Single2

/**
 * Provides the app instance id
 */
interface AppInstanceId {

    /**
     * Returns the app instance id.
     */
    fun getId(): Single2<String>
}
