/*
 * Fallback for any code, null included, that AuthResponseError.create does not match.
 */
package com.zalveria.android.feature.user.totp.data

internal class UndifinedAuthResponseError(code: String?, source: String?, message: String?) :
    AuthResponseError(code, source, message)
