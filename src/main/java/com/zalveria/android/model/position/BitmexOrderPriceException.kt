/*
 * Plain Exception subclass whose only content is the message it is given.
 */
package com.zalveria.android.model.position

class BitmexOrderPriceException(message: String) : Exception(message)
