/*
 * An Exception subclass that carries only a message and adds no fields or behavior.
 */
package com.zalveria.android.model.position

class DeribitBalanceException(message: String) : Exception(message)
