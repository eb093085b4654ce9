/*
 * An Exception subclass that carries only a message and no cause.
 */
package com.zalveria.android.ui.indicator

class LayoutNotFoundException(message: String) : Exception(message)
