/*
 * Exposes an app instance id read through a string preference delegate whose default is a fresh
 * random UUID.
 */
package com.zalveria.android.util

import android.content.Context
import unnamed.PreferenceModel
import java.util.UUID

class DefaultAppInstanceId constructor(context: Context) : PreferenceModel(context), AppInstanceId {
    override val id: String by stringPref(UUID.randomUUID().toString())
}
