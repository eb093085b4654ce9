/*
 * Exception holding only its message; callers tell it apart by type alone.
 */
package com.zalveria.android.model.position

class BitmexRateLimitException(message: String) : Exception(message)
