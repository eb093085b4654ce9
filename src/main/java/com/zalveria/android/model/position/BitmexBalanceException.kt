/*
 * Exception that carries only a message and adds nothing to Exception.
 */
package com.zalveria.android.model.position

class BitmexBalanceException(message: String) : Exception(message)
