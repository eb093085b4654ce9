/*
 * Holds either literal text or a string resource id, resolving it through a Context in getString.
 */
package com.zalveria.android.util

import android.content.Context

open class LocalizedMessageResource(
    val resource: Either<String, Int>
) {
    fun getString(context: Context): String = when (resource) {
        is Either.Left -> resource.left
        is Either.Right -> context.getString(resource.right)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes means a subclass instance never equals a base instance holding the
        // same resource.
        if (javaClass != other?.javaClass) return false

        other as LocalizedMessageResource

        if (resource != other.resource) return false

        return true
    }

    override fun hashCode(): Int {
        return resource.hashCode()
    }
}
