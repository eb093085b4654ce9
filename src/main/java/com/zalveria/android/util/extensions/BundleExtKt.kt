package com.zalveria.android.util.extensions

import android.os.Bundle

/** The string stored under [key]; a missing one fails. */
fun Bundle.requireString(key: String): String = requireNotNull(getString(key)) { "Missing string extra $key" }
