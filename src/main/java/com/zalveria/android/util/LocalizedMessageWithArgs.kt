/*
 * Pairs a string resource id with string arguments and formats them into the resource's text
 * through Context.getString.
 */
package com.zalveria.android.util

import android.content.Context

import androidx.annotation.StringRes

data class LocalizedMessageWithArgs(@StringRes val resId: Int, val args: List<String>) {

    fun getString(context: Context): String {
        return context.getString(resId, *args.toTypedArray())
    }
}
