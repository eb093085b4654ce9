/*
 * A message-only Exception type, kept separate so callers can catch this case by class.
 */
package com.zalveria.android.model.position

class DeribitOrderInvalidPriceException(message: String) : Exception(message)
