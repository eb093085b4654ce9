/*
 * The absent Optional case: both component1 and toNullable return null.
 */
package com.zalveria.android.util

object Empty : Optional<Nothing?>() {
    override fun component1() = null

    override fun toNullable() = null

    override fun toString() = "Empty"
}
