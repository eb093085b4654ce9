/*
 * An InternalError whose message names the cause's class and message, or shows "null" when there
 * is no cause.
 */
package com.zalveria.android.util

data class FirebaseTokenError(override val cause: Throwable?) :
    InternalError("User token failure caused by ${cause?.javaClass?.simpleName}, with msg: ${cause?.message} ", cause)
