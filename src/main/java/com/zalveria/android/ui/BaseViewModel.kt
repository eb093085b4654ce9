package com.zalveria.android.ui

import unnamed.au
import unnamed.een
import unnamed.eeo

abstract class BaseViewModel : au() {

    private val disposables = een()

    /**
     * Every job started here is added to the shared container, so it gets disposed along with the
     * model.
     */
    fun launch(job: () -> eeo) = job().also(disposables::a)

    /**
     * This is final so subclasses can't skip clearing the container when the model is torn down.
     */
    override final fun a() {
        super.a()
        disposables.c()
    }
}
