/*
 * Owns a fresh Koin container and registers definition modules into it. When the logger level
 * allows INFO, it also logs how many instances are registered and how long registration took.
 */
package unnamed

import org.koin.core.Koin
import org.koin.core.module.Module

class ModuleLoader {
    val app: Koin = Koin()

    /**
     * Load definitions from given Module instances
     */
    fun loadModule(
        modules: Module
    ) {
        loadModules(listOf(modules))
    }

    /**
     * Load definitions from given Module instances
     */
    fun loadModules(
        modules: List<Module>
    ) {
        // Timing only runs at INFO or a more verbose level. count is the size of the whole
        // registry, not only these modules. Dividing microseconds by 1000 keeps fractional
        // milliseconds, so 2500 becomes 2.5.
        if (app.logger.level <= KoinLevel.INFO) {
            val start = MonotonicClock.markNow()
            app.registerModules(modules, allowOverride)
            val elapsed = TimeMarks.elapsedSince(start)
            val count = app.instanceRegistry.instances.size
            val time = Durations.toDouble(elapsed, DurationUnitType.MICROSECONDS) / 1000.0
            app.logger.display(KoinLevel.INFO, "Started $count definitions in $time ms")
        } else {
            app.registerModules(modules, allowOverride)
        }
    }

    /**
     * Passed to every registerModules call, so a definition whose key is already registered
     * replaces the earlier one.
     */
    val allowOverride = true
}
