/*
 * Keeps the TOTP token in a string preference that is read and written through the
 * StringPreference delegate.
 */
package com.zalveria.android.feature.user.totp.data

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.StringPreference
import unnamed.TotpTokenStorage

internal class PersistentTotpTokenStorage(context: Context) : BaseChartSettings(context), TotpTokenStorage {

    var token: String? by StringPreference()
}
