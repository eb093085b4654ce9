/*
 * Base Mobius loop logger that sends init, received events, model updates and dispatched effects
 * to Timber only when a subclass overrides debug to true. Exceptions thrown during init or update
 * are always logged as errors, whatever the debug flag says. beforeInit does nothing, so loop
 * start is logged once, after init.
 */
package com.zalveria.android.util.loop

import com.spotify.mobius.First
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import timber.log.Timber

abstract class MobiusLoopLogger<M, E, F> : MobiusLoop.Logger<M, E, F> {

    /**
     * When this is true the logger will log the received events,
     *  model updates and dispatched effects.
     */
    open val debug: Boolean = false

    override fun beforeInit(model: M) {
        // do nothing
    }

    override fun afterInit(model: M, result: First<M, F>) {
        // Logs the model held by the First result, which can differ from the model passed in if
        // init replaced it.
        if (debug) Timber.d("---- Loop initialized, starting from model: ${result.model()}")
    }

    override fun beforeUpdate(model: M, event: E) {
        if (debug) Timber.d(">>>> Event received: $event, model: $model")
    }

    override fun afterUpdate(model: M, event: E, result: Next<M, F>) {
        if (debug) {
            // ifHasModel logs only when the update produced a new model, while each effect is
            // logged on its own line even when the model did not change.
            result.ifHasModel { Timber.d("<<<< Model updated: $it") }
            with(Timber) { result.effects().forEach { d("++++ Effect dispatched: $it") } }
        }
    }

    override fun exceptionDuringInit(model: M, exception: Throwable) {
        Timber.e(exception, message = "ExceptionDuringInit, model: $model")
    }

    override fun exceptionDuringUpdate(model: M, event: E, exception: Throwable) {
        Timber.e(exception, "ExceptionDuringUpdate, model: $model, event $event")
    }
}
