package com.zalveria.android.feature.wallet.setup.create.presentation

/**
 * Hands a secret (a seed phrase) on once: [get] returns it the first time and empty afterwards,
 * so a second delivery of the same event neither repeats the step nor keeps the secret around.
 */
class Sensitive<T>(private var value: T?) {

    fun get(): T? = value.also { value = null }
}
