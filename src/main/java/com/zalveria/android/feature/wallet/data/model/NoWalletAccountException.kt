/*
 * Defines an exception with no message or cause, so its type alone tells callers what failed.
 */
package com.zalveria.android.feature.wallet.data.model

class NoWalletAccountException : Exception()
