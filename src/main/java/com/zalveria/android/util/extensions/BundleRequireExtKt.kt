package com.zalveria.android.util.extensions

import android.os.Bundle

/** The boolean stored under [key]; throws when the bundle has no such key. */
fun Bundle.requireBoolean(key: String): Boolean {
    require(containsKey(key)) { "Missing required key $key" }
    return getBoolean(key)
}
