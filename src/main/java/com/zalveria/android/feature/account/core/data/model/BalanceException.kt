/*
 * Exception whose caller-supplied text overrides message; no cause is attached.
 */
package com.zalveria.android.feature.account.core.data.model

class BalanceException(override val message: String) : Exception()
