/*
 * Marks the ERROR_2FA_DISABLED code; AuthResponseError.create picks it for that code.
 */
package com.zalveria.android.feature.user.totp.data

internal class TotpDisabledError(code: String?, source: String?, message: String?) :
    AuthResponseError(code, source, message)
