/*
 * InternalError whose message formats in the target and response, keeping an optional cause.
 */
package com.zalveria.android.util

import unnamed.ResponseEvent

data class ResponseMappingError(
    val response: ResponseEvent,
    val target: String,
    override val cause: Throwable? = null
) : InternalError("Could not create %s from %s".format(target, response), cause)
