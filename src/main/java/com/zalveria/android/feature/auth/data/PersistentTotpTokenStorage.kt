/*
 * Keeps one nullable TOTP token in a preference through the nullableStringPref delegate. setToken
 * writes that property and getToken reads it back.
 */
package com.zalveria.android.feature.auth.data

import android.content.Context
import com.zalveria.android.util.PreferenceStorage

class PersistentTotpTokenStorage(context: Context) :
    PreferenceStorage(context),
    TotpTokenStorage {
    private var token: String? by nullableStringPref()
    override fun setToken(value: String?) {
        token = value
    }

    override fun getToken(): String? {
        return token
    }
}
