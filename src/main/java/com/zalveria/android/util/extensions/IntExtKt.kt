package com.zalveria.android.util.extensions

import unnamed.FloatUtil

/**
 * Replaces the alpha byte while keeping RGB; for example 0.5 gives 127, so 0xFFFF0000 becomes
 * 0x7FFF0000. Existing alpha bits are cleared before the new alpha is set.
 */
fun Int.setAlpha(alpha: Float): Int {
    val intAlpha = FloatUtil.toIntSafe(alpha * 255f)
    return (this and 0x00FFFFFF) or (intAlpha shl 24)
}
