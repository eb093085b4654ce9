/*
 * Returned by AuthResponseError.create for any other code, null included.
 */
package com.zalveria.android.feature.auth.data

class UndifinedAuthResponseError(
    eventName: String?,
    code: String?,
    msg: String?,
) :
    AuthResponseError(eventName, code, msg)
