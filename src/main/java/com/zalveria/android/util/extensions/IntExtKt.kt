package com.zalveria.android.util.extensions

import unnamed.FloatUtil

/**
 * Replaces the alpha byte while keeping RGB; for example 0.5 gives 127, so 0xFFFF0000 becomes
 * 0x7FFF0000. The AND means existing alpha bits can only be cleared.
 */
fun Int.setAlpha(alpha: Float): Int {
    val intAlpha = FloatUtil.toIntSafe(alpha * 255f)
    return this and (intAlpha shl 24 or 0x00FFFFFF)
}
