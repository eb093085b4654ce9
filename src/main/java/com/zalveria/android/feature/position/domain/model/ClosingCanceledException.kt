/*
 * An exception type extending Exception directly, carrying no message or cause.
 */
package com.zalveria.android.feature.position.domain.model

class ClosingCanceledException : Exception()
