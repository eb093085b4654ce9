/*
 * Marks the ERROR_MISSING_CODE code; AuthResponseError.create picks it for that code.
 */
package com.zalveria.android.feature.user.totp.data

internal class TotpMissingError(code: String?, source: String?, message: String?) :
    AuthResponseError(code, source, message)
