/*
 * Converts LiveData into the Ktx types by wrapping the source in a new MediatorLiveDataKtx that
 * copies each emitted value; one mediator serves as the LiveDataKtx, MutableLiveDataKtx or
 * MediatorLiveDataKtx result.
 */
package com.zalveria.android.util.livedataktx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

private fun <T> mediate(source: LiveData<T>) = MediatorLiveDataKtx<T>().apply {
    // Null source values are skipped, so the mediator keeps its last non-null value instead; as
    // with any mediator, the source is only followed while the result has active observers.
    addSource(source) {
        it?.let { value ->
            setValue(value)
        }
    }
}

private fun <T> mediateNullable(source: LiveData<T>) = MediatorLiveDataKtx<T>().apply {
    // Every value is forwarded, null included.
    addSource(source) { value ->
        setValue(value)
    }
}

fun <T> LiveData<T>.toKtx(): LiveDataKtx<T> = mediate(this)

fun <T> LiveData<T>.toNullableKtx(): LiveDataKtx<T> = mediateNullable(this)

fun <T> MutableLiveData<T>.toKtx(): MutableLiveDataKtx<T> = mediate(this)

fun <T> MutableLiveData<T>.toNullableKtx(): MutableLiveDataKtx<T> = mediateNullable(this)

fun <T> MediatorLiveData<T>.toKtx(): MediatorLiveDataKtx<T> = mediate(this)

fun <T> MediatorLiveData<T>.toNullableKtx(): MediatorLiveDataKtx<T> = mediateNullable(this)
