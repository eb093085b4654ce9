/*
 * Returned by AuthResponseError.create when the code equals "ERROR_INVALID_CODE".
 */
package com.zalveria.android.feature.auth.data

class TotpInvalidCodeError(
    eventName: String?,
    code: String?,
    msg: String?,
) :
    AuthResponseError(eventName, code, msg)
