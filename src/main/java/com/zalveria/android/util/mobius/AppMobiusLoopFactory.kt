/*
 * Builds Mobius loops whose events are processed on a dedicated single-thread executor and whose
 * effects run on an executor fetched from Koin. Subclasses supply the loop wiring through
 * builder(), which both startFrom overloads call fresh and then attach the two runner producers
 * before starting. Every loop from a subclass therefore gets the same threading setup.
 */
package com.zalveria.android.util.mobius

import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.functions.Producer
import com.spotify.mobius.runners.WorkRunner
import com.spotify.mobius.runners.WorkRunners
import com.zalveria.android.util.NamedThreadFactory
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.koin.core.component.KoinComponent
import unnamed.Qualifiers

abstract class AppMobiusLoopFactory<M : Any, E, F> : MobiusLoop.Factory<M, E, F>, KoinComponent {

    /**
     * Each call to this producer creates a new single-thread executor named from the concrete
     * class, e.g. CartLoopFactory gives the pattern loop-CartLo-thread-%d.
     */
    private val eventRunnerProducer: Producer<WorkRunner> = Producer {
        WorkRunners.from(
            Executors.newSingleThreadExecutor(
                NamedThreadFactory(
                    "loop-" + javaClass.simpleName.take(6) + "-thread-%d"
                )
            )
        )
    }

    // Effects are posted to the executor provided by Koin
    private val effectRunnerProducer: Producer<WorkRunner> = Producer {
        object : WorkRunner {
            /**
             * The executor is looked up from Koin whenever this producer creates a runner; dispose
             * leaves it running because this runner did not create it.
             */
            private val executor: Executor = getKoin().get(Qualifiers.effectExecutor)

            override fun post(runnable: Runnable) {
                executor.execute(runnable)
            }

            override fun dispose() {}
        }
    }

    abstract fun builder(): MobiusLoop.Builder<M, E, F>

    override fun startFrom(startModel: M): MobiusLoop<M, E, F> {
        return builder()
            .eventRunner(eventRunnerProducer)
            .effectRunner(effectRunnerProducer)
            .startFrom(startModel)
    }

    override fun startFrom(startModel: M, startEffects: Set<F>): MobiusLoop<M, E, F> {
        return builder()
            .eventRunner(eventRunnerProducer)
            .effectRunner(effectRunnerProducer)
            .startFrom(startModel, startEffects)
    }

}
