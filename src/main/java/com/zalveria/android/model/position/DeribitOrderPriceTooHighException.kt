/*
 * A message-only Exception type with no extra state, distinguishable from the others only by
 * class.
 */
package com.zalveria.android.model.position

class DeribitOrderPriceTooHighException(message: String) : Exception(message)
