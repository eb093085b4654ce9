/*
 * A Throwable subclass that carries no message or cause.
 */
package com.zalveria.android.util

class ResourceNotFoundError : Throwable()
