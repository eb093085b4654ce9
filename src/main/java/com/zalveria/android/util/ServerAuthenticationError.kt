/*
 * Wraps an authentication failure in an InternalError whose message names the cause's class and
 * message.
 */
package com.zalveria.android.util

data class ServerAuthenticationError(override val cause: Throwable) : InternalError(
  "Authentication failure caused by ${cause.javaClass.simpleName}, with msg: ${cause.message} ",
  cause
)
