/*
 * Abstract exception base with a required message and an optional cause that defaults to null.
 */
package com.zalveria.android.util

abstract class InternalError(override val message: String, override val cause: Throwable? = null) :
  Exception(message, cause)
