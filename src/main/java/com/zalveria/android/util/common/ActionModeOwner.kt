/*
 * Declares one callback that lets an owner end its action mode.
 */
package com.zalveria.android.util.common

interface ActionModeOwner {
    fun finishActionMode()
}
