/*
 * Attaches one span over the whole text, with zero flags, and returns the same instance.
 */
package com.zalveria.android.util.extensions

import android.text.SpannableString

fun SpannableString.span(what: Any): SpannableString = apply {
    setSpan(what, 0, length, 0)
}
