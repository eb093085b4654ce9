/*
 * Returned by AuthResponseError.create when the code equals "ERROR_MISSING_CODE".
 */
package com.zalveria.android.feature.auth.data

class TotpMissingError(
    eventName: String?,
    code: String?,
    msg: String?,
) :
    AuthResponseError(eventName, code, msg)
