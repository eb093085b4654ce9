/*
 * Returned by AuthResponseError.create when the code equals "ERROR_2FA_DISABLED".
 */
package com.zalveria.android.feature.auth.data

class TotpDisabledError(
    eventName: String?,
    code: String?,
    msg: String?,
) :
    AuthResponseError(eventName, code, msg)
