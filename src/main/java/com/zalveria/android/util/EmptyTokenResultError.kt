/*
 * An InternalError with a fixed message about an empty Firebase token.
 */
package com.zalveria.android.util

class EmptyTokenResultError : InternalError("Firebase token is empty")
