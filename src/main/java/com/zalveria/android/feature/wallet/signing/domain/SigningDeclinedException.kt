/*
 * Exception with no message, cause or fields, named for a declined signing.
 */
package com.zalveria.android.feature.wallet.signing.domain

class SigningDeclinedException : Exception()
