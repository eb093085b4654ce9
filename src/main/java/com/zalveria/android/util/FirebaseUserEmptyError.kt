/*
 * An InternalError with a fixed message for an empty Firebase user.
 */
package com.zalveria.android.util

class FirebaseUserEmptyError : InternalError("Firebase user is empty")
