/*
 * Collects every Rx subscription started through launch and disposes them all on clearing.
 */
package com.zalveria.android.ui

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Runs job now and returns its Disposable.
     */
    fun launch(job: () -> Disposable) = job().also(disposables::add)

    override final fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
