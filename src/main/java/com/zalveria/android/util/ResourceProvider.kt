/*
 * Contract for resolving a string resource ID with string arguments.
 */
package com.zalveria.android.util

import androidx.annotation.StringRes

interface ResourceProvider {

    fun getString(@StringRes stringResId: Int, vararg args: String): String
}
