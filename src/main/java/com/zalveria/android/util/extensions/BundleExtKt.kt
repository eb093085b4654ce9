package com.zalveria.android.util.extensions

import android.os.Bundle

/** A new Bundle filled by [block], for intent extras and fragment arguments. */
inline fun bundleOf(block: Bundle.() -> Unit): Bundle = Bundle().apply(block)

/** The string stored under [key]; a missing one fails. */
fun Bundle.requireString(key: String): String = requireNotNull(getString(key)) { "Missing string extra $key" }
