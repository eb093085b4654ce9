/*
 * An Exception subclass with no message, cause or fields of its own; only its type carries
 * meaning.
 */
package com.zalveria.android.feature.account.details.presentation.model

class SettlementCountryLock : Exception()
