package com.zalveria.android.util

import android.content.Context

/** The app's strings, from the application's resources. */
class AndroidResourceProvider(private val context: Context) : ResourceProvider {

    override fun getString(stringResId: Int, vararg args: String): String = context.getString(stringResId, *args)
}
