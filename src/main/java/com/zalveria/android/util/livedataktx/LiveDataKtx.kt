package com.zalveria.android.util.livedataktx

import androidx.lifecycle.MediatorLiveData

/**
 * The live-data kinds that Extension.kt hands out: a mediator that forwards its source is all of them.
 */
interface LiveDataKtx<T>

interface MutableLiveDataKtx<T> : LiveDataKtx<T>

open class MediatorLiveDataKtx<T> : MediatorLiveData<T>(), MutableLiveDataKtx<T>
